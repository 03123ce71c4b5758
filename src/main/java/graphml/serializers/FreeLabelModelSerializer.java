package graphml.serializers;

import graph.geom.Point2;
import graphml.input.ParseContext;
import graphml.output.PortPart;

import org.w3c.dom.Element;

/**
 * The parameter of the free label models: the label's offset dx, dy.
 */
class FreeLabelModelSerializer extends ValueCodec {

  FreeLabelModelSerializer() {
    super("FreeModelParameter", Point2.class);
  }

  protected void write(Object value, PortPart part) {
    part.writeAttribute("dx", ((Point2) value).x);
    part.writeAttribute("dy", ((Point2) value).y);
  }

  protected Object read(Element e, ParseContext context) {
    return new Point2(number(e, "dx"), number(e, "dy"));
  }
}
