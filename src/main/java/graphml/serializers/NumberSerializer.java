package graphml.serializers;

/**
 * Numbers as GraphML int, long, float or double values.
 */
class NumberSerializer extends StringSerializer {

  public boolean accepts(Object value) {
    return value instanceof Number;
  }

  public String getType(Object value) {
    return value instanceof Integer || value instanceof Short || value instanceof Byte ? "int"
        : value instanceof Long ? "long" : value instanceof Float ? "float" : "double";
  }
}
