package graphml.output;

/**
 * Writes the event's item as XML if it is of its kind, and then sets the event handled.
 */
public interface ObjectSerializer {

  void write(SerializationEvent event) throws GraphMLWriteException;
}
