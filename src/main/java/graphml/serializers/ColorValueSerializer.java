/*
 * Writes Color values as color attribute text.
 */
package graphml.serializers;

import java.awt.Color;

/**
 * Colors as color values, #RRGGBBAA.
 */
class ColorValueSerializer implements AttributeSerializer {

  public boolean accepts(Object value) {
    return value instanceof Color;
  }

  public String getType(Object value) {
    return "color";
  }

  public String toText(Object value) {
    // Alpha is always written, so Color.RED gives #FF0000FF.
    return ColorCodec.toText((Color) value);
  }
}
