package graphml.serializers;

import app.base.Attribute;
import app.base.BaseGraph;
import app.table.hierarchy.ElementGraph;
import graphml.input.GraphElementCreator;
import graphml.input.ParseContext;

import org.w3c.dom.Element;

/**
 * Creates each node of a nested graph inside the group that holds the graph.
 */
class GroupingElementCreator implements GraphElementCreator {

  public Attribute createNode(ParseContext context, Attribute owner, Element node) {
    Attribute created = GraphElementCreator.super.createNode(context, owner, node);
    if (owner != null) {
      setParent(context.getGraph(), created, owner);
    }
    return created;
  }

  /** Puts the node into the group, giving the graph a grouping hierarchy if it has none. */
  static void setParent(BaseGraph graph, Attribute node, Attribute group) {
    ElementGraph grouping = ElementGraph.of(graph);
    (grouping != null ? grouping : new ElementGraph(graph)).setParent(node, group);
  }
}
