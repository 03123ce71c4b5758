package graphml.serializers;

import java.util.HashMap;

/**
 * The resources of one read by name, put by the deserializers that define them.
 */
class HandlerResourceProvider extends HashMap implements ResourceProvider {

  HandlerResourceProvider(GraphMLIOHandler handler) {
  }

  public Object get(String name) {
    return super.get(name);
  }
}
