package graphml.serializers;

/**
 * Enum constants as string values: their names.
 */
class EnumSerializer extends StringSerializer {

  public boolean accepts(Object value) {
    return value instanceof Enum;
  }

  public String toText(Object value) {
    return ((Enum) value).name();
  }
}
