/*
 * Writes strings as "string" values by their toString text; NumberSerializer reuses toText and
 * changes only accepts and getType.
 */
package graphml.serializers;

/**
 * Strings as GraphML string values.
 */
class StringSerializer implements AttributeSerializer {

  public boolean accepts(Object value) {
    return value instanceof String;
  }

  public String getType(Object value) {
    return "string";
  }

  public String toText(Object value) {
    return value.toString();
  }
}
