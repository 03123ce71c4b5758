package graphml.serializers;

import java.util.HashMap;

/**
 * The models of one read by name, put by the deserializers that define them.
 */
class HandlerModelProvider extends HashMap implements ModelProvider {

  HandlerModelProvider(GraphMLIOHandler handler) {
  }

  public Object get(String name) {
    return super.get(name);
  }
}
