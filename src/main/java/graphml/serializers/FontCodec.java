/*
 * Font element codec with name, style and size attributes.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.Font;
import org.w3c.dom.Element;

class FontCodec extends ValueCodec {

  FontCodec() {
    super("Font", Font.class);
  }

  protected void write(Object value, PortPart part) {
    Font f = (Font) value;
    part.writeTextAttribute("name", f.getName());
    // The style is Font's int bit mask, such as 1 for bold.
    part.writeAttribute("style", f.getStyle());
    part.writeAttribute("size", f.getSize2D());
  }

  protected Object read(Element e, ParseContext context) {
    // The constructor takes only an int size, so deriveFont restores a fractional size such as
    // 12.5.
    return new Font(e.getAttribute("name"), Integer.parseInt(e.getAttribute("style")), 1)
        .deriveFont((float) number(e, "size"));
  }
}
