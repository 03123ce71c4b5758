package graphml.serializers;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.NodeCursor;
import app.table.hierarchy.ElementGraph;
import graphml.output.ContentPart;
import graphml.output.SerializationHandler;

/**
 * The graph's grouping hierarchy: the top-level nodes, and each group's children as its nested
 * graph.
 */
class GroupingSerializationHandler implements SerializationHandler {

  private final ElementGraph grouping;

  GroupingSerializationHandler(ElementGraph grouping, BaseGraph graph) {
    this.grouping = grouping;
  }

  public NodeCursor getNodes(ContentPart context, Attribute owner) {
    return owner == null || grouping.isGroup(owner) ? grouping.childrenOf(owner) : null;
  }
}
