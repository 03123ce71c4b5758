package graphml.serializers;

/**
 * The shapes of one read by name, put by the deserializers that define them.
 */
class HandlerShapeProvider extends HandlerResourceProvider implements ShapeProvider {

  HandlerShapeProvider(GraphMLIOHandler handler) {
    super(handler);
  }
}
