package graphml.serializers;

import app.base.Attribute;
import app.layout.PortPart;
import app.table.AppFlags;
import app.table.hierarchy.ElementGraph;
import graphml.output.ContentPart;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.SerializationEvent;

/**
 * Writes the realizer of a node that is not a group as a ShapeNode element: its Geometry, then
 * its labels. Table realizers are left to TableStyleSerializer.
 */
class NodeStyleSerializer implements ObjectSerializer {

  private final String element;
  private final boolean group;

  NodeStyleSerializer(GraphMLIOHandler handler) {
    this("ShapeNode", false);
  }

  /** Writes the realizers of group nodes (group true) or of other nodes as the element. */
  NodeStyleSerializer(String element, boolean group) {
    this.element = element;
    this.group = group;
  }

  public void write(SerializationEvent ev) throws GraphMLWriteException {
    if (ev.getItem() instanceof AppFlags && !(ev.getItem() instanceof PortPart)
        && isGroup(ev.getContext()) == group) {
      AppFlags realizer = (AppFlags) ev.getItem();
      graphml.output.PortPart part = ev.getWriter();
      part.writeStartElement(element, ValueCodec.NS);
      part.writeStartElement("Geometry", ValueCodec.NS);
      part.writeAttribute("x", realizer.getX());
      part.writeAttribute("y", realizer.getY());
      part.writeAttribute("width", realizer.getWidth());
      part.writeAttribute("height", realizer.getHeight());
      part.writeEndElement();
      ContentWriter labels = new ContentWriter(ev.getContext());
      for (int i = 0; i < realizer.size(); i++) {
        labels.write(realizer.get(i));
      }
      part.writeEndElement();
      ev.setHandled(true);
    }
  }

  /** Whether the node whose data is written is a group. */
  private static boolean isGroup(ContentPart context) {
    ElementGraph grouping = ElementGraph.of(context.getGraph());
    return grouping != null && context.getItem() instanceof Attribute
        && grouping.isGroup((Attribute) context.getItem());
  }
}
