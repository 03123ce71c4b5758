package graphml.serializers;

import graphml.input.GraphMLParseException;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import org.w3c.dom.Node;

/**
 * Bound under this class on input: elements registered by id, read on first resolve.
 */
public interface ReferenceLookup {

  Object resolve(String id, ObjectDeserializer deserializer, Class type, ParseContext context)
      throws GraphMLParseException;

  void register(String id, Node node);
}
