package app.table.hierarchy;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Mapping;
import app.base.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A graph's grouping hierarchy, kept in the graph's data under its own class; it maps each node
 * to its parent group (null at the top level).
 */
public class ElementGraph implements Mapping {

  private final BaseGraph graph;
  private final HashMap parents = new HashMap();
  private final HashSet groups = new HashSet();

  public ElementGraph(BaseGraph graph) {
    this.graph = graph;
    graph.addMapping(ElementGraph.class, this);
  }

  /**
   * The graph's hierarchy, or null for a graph without grouping.
   */
  public static ElementGraph of(BaseGraph graph) {
    return (ElementGraph) graph.getMapping(ElementGraph.class);
  }

  public Object get(Object node) {
    return parents.get(node);
  }

  /**
   * Puts the node into the group, which becomes a group if it was not one.
   */
  public void setParent(Attribute node, Attribute group) {
    parents.put(node, group);
    groups.add(group);
  }

  public boolean isGroup(Attribute node) {
    return groups.contains(node);
  }

  /**
   * The group's children in creation order; null gives the top-level nodes.
   */
  public NodeCursor childrenOf(Attribute group) {
    ArrayList children = new ArrayList();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (parents.get(nc.node()) == group) children.add(nc.node());
    }
    return new NodeCursor(children);
  }
}
