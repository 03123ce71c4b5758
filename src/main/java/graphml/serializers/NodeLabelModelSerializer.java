package graphml.serializers;

import graph.layout.DefaultNodeLabelFactory;
import graphml.input.ParseContext;
import graphml.output.PortPart;

import org.w3c.dom.Element;

/**
 * The node label model that places a label at an offset from the node's corner; it has no
 * settings, its parameter is the offset (FreeLabelModelSerializer).
 */
class NodeLabelModelSerializer extends ValueCodec {

  NodeLabelModelSerializer() {
    super("NodeLabelModel", DefaultNodeLabelFactory.class);
  }

  protected void write(Object value, PortPart part) {
  }

  protected Object read(Element e, ParseContext context) {
    return new DefaultNodeLabelFactory();
  }
}
