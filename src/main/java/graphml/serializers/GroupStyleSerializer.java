package graphml.serializers;

/**
 * Writes the realizer of a group node as a GroupNode element: its Geometry, then its labels.
 */
class GroupStyleSerializer extends NodeStyleSerializer {

  GroupStyleSerializer(GraphMLIOHandler handler) {
    super("GroupNode", true);
  }
}
