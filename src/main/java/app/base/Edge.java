package app.base;

/**
 * A directed edge of a BaseGraph. The index is the edge's creation order.
 */
public class Edge {

  private final BaseGraph graph;
  private final Attribute source;
  private final Attribute target;
  private final int index;

  Edge(BaseGraph graph, Attribute source, Attribute target, int index) {
    this.graph = graph;
    this.source = source;
    this.target = target;
    this.index = index;
  }

  public Attribute source() {
    return source;
  }

  public Attribute target() {
    return target;
  }

  public BaseGraph getGraph() {
    return graph;
  }

  public int index() {
    return index;
  }
}
