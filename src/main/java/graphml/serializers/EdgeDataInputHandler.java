/*
 * Applies values read from edgegraphics edge data to the edge's realizer in the Table.
 */
package graphml.serializers;

import app.base.Edge;
import app.table.EdgeList;
import app.table.Table;

/**
 * Reads an edge's edgegraphics data into its realizer.
 */
class EdgeDataInputHandler extends NodeDataInputHandler {

  EdgeDataInputHandler(GraphMLIOHandler handler) {
    super("edge", "edgegraphics");
  }

  void apply(Table table, Object edge, Object value) {
    // Any other value, such as null, leaves the realizer as it was.
    if (value instanceof EdgeList) {
      table.setRealizer((Edge) edge, (EdgeList) value);
    }
  }
}
