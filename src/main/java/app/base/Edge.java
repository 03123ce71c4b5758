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

  private Edge partner;
  private Edge original;

  /**
   * The other part of a split edge, or null.
   */
  public Edge getPartner() {
    return partner;
  }

  public void setPartner(Edge partner) {
    this.partner = partner;
  }

  /**
   * The edge this one stands for; the edge itself unless set.
   */
  public Edge getOriginal() {
    return original == null ? this : original;
  }

  public void setOriginal(Edge original) {
    this.original = original;
  }

  /**
   * The end opposite the given node.
   */
  public Attribute get(Attribute node) {
    return node == source ? target : source;
  }
}
