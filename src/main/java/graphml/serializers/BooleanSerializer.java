/*
 * Writes Boolean values with StringSerializer's text, changing only the key's attr.type.
 */
package graphml.serializers;

/**
 * Booleans as GraphML boolean values.
 */
class BooleanSerializer extends StringSerializer {

  public boolean accepts(Object value) {
    return value instanceof Boolean;
  }

  public String getType(Object value) {
    return "boolean";
  }
}
