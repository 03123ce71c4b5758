package app.base;

/**
 * A node of a BaseGraph. Equality is identity; the index is the node's creation order.
 */
public class Attribute {

  private final BaseGraph graph;
  private final int index;

  Attribute(BaseGraph graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  public BaseGraph getGraph() {
    return graph;
  }

  public int index() {
    return index;
  }
}
