/*
 * Writes each edge's realizer from the Table into edgegraphics edge data, handing it to a
 * ContentWriter so the registered serializers choose its element.
 */
package graphml.serializers;

import app.base.Edge;
import app.table.Table;
import graphml.output.AbstractDataSerializer;
import graphml.output.ContentPart;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.KeyAttribute;

import java.util.Collection;

/**
 * Writes an edge's realizer, which holds its labels, as edge data of type edgegraphics.
 */
class EdgeLabelOutputHandler extends AbstractDataSerializer {

  EdgeLabelOutputHandler(GraphMLIOHandler handler) {
  }

  public String getScope() {
    return "edge";
  }

  public Collection getDataKeys() {
    Collection keys = super.getDataKeys();
    // This yfiles.type value is the one EdgeDataInputHandler passes to its base class.
    keys.add(new KeyAttribute("yfiles.type", null, "edgegraphics"));
    return keys;
  }

  protected void writeRealizer(ContentPart cpart, Object realizer) throws GraphMLWriteException {
    new ContentWriter(cpart).write(realizer);
  }

  protected Object readRealizer(ContentPart cpart, Object edge) {
    // The graph has to be a Table, or the cast fails.
    return ((Table) cpart.getGraph()).getRealizer((Edge) edge);
  }
}
