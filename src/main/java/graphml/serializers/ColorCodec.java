/*
 * Color element codec with one value attribute; its static text methods also serve the color value
 * converters.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.Color;
import org.w3c.dom.Element;

class ColorCodec extends ValueCodec {

  ColorCodec() {
    super("Color", Color.class);
  }

  protected void write(Object value, PortPart part) {
    part.writeTextAttribute("value", toText((Color) value));
  }

  protected Object read(Element e, ParseContext context) {
    return fromText(e.getAttribute("value"));
  }

  /** #RRGGBBAA. */
  static String toText(Color c) {
    return String.format("#%06X%02X", c.getRGB() & 0xFFFFFF, c.getAlpha());
  }

  /** #RRGGBB or #RRGGBBAA. */
  static Color fromText(String text) {
    long v = Long.parseLong(text.substring(1), 16);
    // For #11223380, v >>> 8 gives the RGB 0x112233 and v << 24 puts 0x80 in the alpha byte; six
    // digits give an opaque color.
    return text.length() > 7 ? new Color((int) (v >>> 8) | (int) v << 24, true) : new Color((int) v);
  }
}
