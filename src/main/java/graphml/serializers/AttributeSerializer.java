package graphml.serializers;

/**
 * Turns a plain data value into GraphML text and its attribute type.
 */
public interface AttributeSerializer {

  boolean accepts(Object value);

  /** The attr.type of the value's key, for example "int" or "string". */
  String getType(Object value);

  String toText(Object value);
}
