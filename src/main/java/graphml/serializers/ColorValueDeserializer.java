/*
 * Reads color attribute text through ColorCodec.fromText.
 */
package graphml.serializers;

/**
 * Color values, #RRGGBB or #RRGGBBAA.
 */
class ColorValueDeserializer implements AttributeDeserializer {

  public boolean accepts(String type) {
    return "color".equals(type);
  }

  public Object fromText(String type, String text) {
    // Trimmed first, since the text's length decides whether alpha is read.
    return ColorCodec.fromText(text.trim());
  }
}
