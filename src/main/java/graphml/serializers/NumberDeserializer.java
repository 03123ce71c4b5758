/*
 * Parses int, long, float and double values into the matching boxed type after trimming
 * surrounding whitespace.
 */
package graphml.serializers;

/**
 * GraphML int, long, float and double values.
 */
class NumberDeserializer implements AttributeDeserializer {

  public boolean accepts(String type) {
    return "int".equals(type) || "long".equals(type) || "float".equals(type) || "double".equals(type);
  }

  public Object fromText(String type, String text) {
    text = text.trim();
    // The (Object) casts keep each branch boxed as its own type; without them, numeric promotion
    // would turn every result into a double. Any type other than int, long or float parses as a
    // Double.
    return "int".equals(type) ? Integer.valueOf(text) : "long".equals(type) ? (Object) Long.valueOf(text)
        : "float".equals(type) ? (Object) Float.valueOf(text) : Double.valueOf(text);
  }
}
