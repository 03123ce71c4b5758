package graphml.serializers;

import java.util.HashMap;

/**
 * The styles of one read by name, put by the deserializers that define them.
 */
class HandlerStyleProvider extends HashMap implements StyleProvider {

  HandlerStyleProvider(GraphMLIOHandler handler) {
  }

  public Object get(String name) {
    return super.get(name);
  }
}
