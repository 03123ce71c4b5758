/*
 * Reads boolean attribute text back into Boolean values.
 */
package graphml.serializers;

/**
 * GraphML boolean values.
 */
class BooleanDeserializer implements AttributeDeserializer {

  public boolean accepts(String type) {
    return "boolean".equals(type);
  }

  public Object fromText(String type, String text) {
    // Only "true", in any case, gives true; "1" or "yes" give false.
    return Boolean.valueOf(text.trim());
  }
}
