package graphml.serializers;

import java.util.HashMap;

/**
 * The shapes of one read by name, put by the deserializers that define them.
 */
class HandlerShapeProvider extends HashMap implements ShapeProvider {

  HandlerShapeProvider(GraphMLIOHandler handler) {
  }

  public Object get(String name) {
    return super.get(name);
  }
}
