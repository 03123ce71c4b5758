/*
 * Returns a string value's text unchanged, without the trimming that NumberDeserializer does.
 */
package graphml.serializers;

/**
 * GraphML string values.
 */
class StringDeserializer implements AttributeDeserializer {

  public boolean accepts(String type) {
    return "string".equals(type);
  }

  public Object fromText(String type, String text) {
    return text;
  }
}
