package graphml.serializers;

import app.base.Attribute;
import app.base.BaseGraph;
import app.table.AppFlags;
import app.table.Table;

/**
 * Writes the text of a node's first label as a plain string value named "label".
 */
class NodeLabelOutputHandler extends LayoutOutputHandler {

  NodeLabelOutputHandler(GraphMLIOHandler handler) {
    super(handler, "label", "");
  }

  Object valueOf(BaseGraph graph, Attribute node) {
    AppFlags realizer = ((Table) graph).getRealizer(node);
    return realizer.size() == 0 ? null : realizer.get(0).getText();
  }
}
