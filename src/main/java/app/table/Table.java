package app.table;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;

import java.util.HashMap;

/**
 * A graph whose nodes and edges have realizers: a node realizer (AppFlags) per node and an edge
 * realizer (EdgeList) per edge, made on first use unless one was set.
 */
public class Table extends BaseGraph {

  private final HashMap realizers = new HashMap();

  public AppFlags getRealizer(Attribute node) {
    return (AppFlags) realizers.computeIfAbsent(node, k -> new AppFlags());
  }

  public EdgeList getRealizer(Edge edge) {
    return (EdgeList) realizers.computeIfAbsent(edge, k -> new EdgeList());
  }

  public void setRealizer(Attribute node, AppFlags realizer) {
    realizers.put(node, realizer);
  }

  public void setRealizer(Edge edge, EdgeList realizer) {
    realizers.put(edge, realizer);
  }
}
