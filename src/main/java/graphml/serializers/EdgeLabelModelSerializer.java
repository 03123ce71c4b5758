package graphml.serializers;

import graph.layout.LabelPart;
import graphml.input.ParseContext;
import graphml.output.PortPart;

import org.w3c.dom.Element;

/**
 * The edge label model that places a label at an offset from the source's centre; it has no
 * settings, its parameter is the offset (FreeLabelModelSerializer).
 */
class EdgeLabelModelSerializer extends ValueCodec {

  EdgeLabelModelSerializer() {
    super("EdgeLabelModel", LabelPart.class);
  }

  protected void write(Object value, PortPart part) {
  }

  protected Object read(Element e, ParseContext context) {
    return new LabelPart();
  }
}
