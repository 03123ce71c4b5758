package graphml.serializers;

import app.base.Attribute;
import app.table.PortLabel;
import app.table.Table;

/**
 * Reads a node's portgraphics data as a port of its realizer.
 */
class PortDataInputHandler extends NodeDataInputHandler {

  PortDataInputHandler(GraphMLIOHandler handler) {
    super("node", "portgraphics");
  }

  void apply(Table table, Object node, Object value) {
    if (value instanceof PortLabel) {
      table.getRealizer((Attribute) node).addPort((PortLabel) value);
    }
  }
}
