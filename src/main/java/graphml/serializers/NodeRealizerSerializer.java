package graphml.serializers;

import app.table.AppFlags;
import app.table.Table;
import app.base.Attribute;
import graphml.output.AbstractDataSerializer;
import graphml.output.ContentPart;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.KeyAttribute;

import java.util.Collection;
import java.util.Iterator;

/**
 * Serializer for node realizers ({@link AppFlags}) that are written, followed by their ports,
 * as GraphML data elements of type <code>nodegraphics</code>.
 */
public class NodeRealizerSerializer extends AbstractDataSerializer {

  /**
   * Adds the key that marks this data as node graphics to the keys of the base class. The
   * collection returned by the base class must therefore be modifiable.
   */
  public Collection getDataKeys() {
    Collection result = super.getDataKeys();
    result.add(
        new KeyAttribute("yfiles.type",null,"nodegraphics"));
    return result;
  }

  /**
   * Writes the given node realizer, exposing it as the current
   * node realizer property during serialization.
   *
   * @param cpart   the context part.
   * @param content the object to be serialized into GraphML.
   */
  protected void writeRealizer(final ContentPart cpart, final Object content) throws GraphMLWriteException {
    // Content that is not an AppFlags is skipped and nothing is written.
    if (content instanceof AppFlags)
    {
      ContentWriter props = new ContentWriter(cpart);
      // The property is set before writing so that nested serializers can look up the realizer
      // currently being written.
      props.setProperty(
          "y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER",
          content);
      props.write(content);
      for (Iterator it = ((AppFlags) content).getPorts().iterator(); it.hasNext(); ) {
        props.write(it.next());
      }
    }
  }

  /**
   * Returns the realizer of the given node in the graph of the
   * specified context part.
   *
   * @param cpart   the context part.
   * @param content the node whose realizer is requested.
   * @return the realizer of the node.
   */
  protected Object readRealizer(final ContentPart cpart, final Object content) {
    // The graph must be a Table and content an Attribute; otherwise the casts throw
    // ClassCastException.
    return ((Table) cpart.getGraph()).getRealizer((Attribute)content);
  }
}
