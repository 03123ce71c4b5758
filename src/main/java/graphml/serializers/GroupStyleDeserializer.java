package graphml.serializers;

/**
 * Reads a GroupNode element into a node realizer: its Geometry and its labels.
 */
class GroupStyleDeserializer extends NodeStyleDeserializer {

  GroupStyleDeserializer(GraphMLIOHandler handler) {
    super("GroupNode");
  }
}
