package graphml.serializers;

import app.base.Attribute;
import app.base.NodeCursor;
import graphml.input.DeserializationHandler;
import graphml.input.ParseContext;

/**
 * Puts the nodes of a nested graph into the group that holds it; the graph gets a grouping
 * hierarchy if it has none.
 */
class GraphInputHandler implements DeserializationHandler {

  GraphInputHandler(GraphMLIOHandler handler) {
  }

  public void setNodes(ParseContext context, Attribute owner, NodeCursor nodes) {
    for (; nodes.ok(); nodes.next()) {
      GroupingElementCreator.setParent(context.getGraph(), nodes.node(), owner);
    }
  }
}
