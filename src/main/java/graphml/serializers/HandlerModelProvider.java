package graphml.serializers;

/**
 * The models of one read by name, put by the deserializers that define them.
 */
class HandlerModelProvider extends HandlerResourceProvider implements ModelProvider {

  HandlerModelProvider(GraphMLIOHandler handler) {
    super(handler);
  }
}
