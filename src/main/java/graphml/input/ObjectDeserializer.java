package graphml.input;

/**
 * Reads the event's element if it is of its kind, and then sets the event's result.
 */
public interface ObjectDeserializer {

  void deserialize(DeserializationEvent event) throws GraphMLParseException;
}
