package graphml.serializers;

/**
 * Turns GraphML text of an attribute type back into a plain data value.
 */
public interface AttributeDeserializer {

  boolean accepts(String type);

  Object fromText(String type, String text);
}
