/*
 * Insets element codec with top, left, bottom and right as int attributes.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.Insets;
import org.w3c.dom.Element;

class InsetsCodec extends ValueCodec {

  InsetsCodec() {
    super("Insets", Insets.class);
  }

  protected void write(Object value, PortPart part) {
    Insets i = (Insets) value;
    part.writeAttribute("top", i.top);
    part.writeAttribute("left", i.left);
    part.writeAttribute("bottom", i.bottom);
    part.writeAttribute("right", i.right);
  }

  protected Object read(Element e, ParseContext context) {
    // The arguments follow the Insets constructor order top, left, bottom, right; non-integer
    // attribute text throws NumberFormatException from Integer.parseInt.
    return new Insets(Integer.parseInt(e.getAttribute("top")), Integer.parseInt(e.getAttribute("left")),
        Integer.parseInt(e.getAttribute("bottom")), Integer.parseInt(e.getAttribute("right")));
  }
}
