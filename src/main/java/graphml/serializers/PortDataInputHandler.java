package graphml.serializers;

/**
 * Reads a node's portgraphics data as a port of its realizer.
 */
class PortDataInputHandler extends NodeDataInputHandler {

  PortDataInputHandler(GraphMLIOHandler handler) {
    super("node", "portgraphics");
  }
}
