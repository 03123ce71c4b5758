package graphml.serializers;

/**
 * The styles of one read by name, put by the deserializers that define them.
 */
class HandlerStyleProvider extends HandlerResourceProvider implements StyleProvider {

  HandlerStyleProvider(GraphMLIOHandler handler) {
    super(handler);
  }
}
