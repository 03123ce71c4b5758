/*
 * Keeps labels in insertion order; GraphView.pick stacks each one by this index below the midpoint
 * between the end nodes.
 */
package app.table;

import java.util.ArrayList;

/**
 * An edge realizer: the edge's labels.
 */
public class EdgeList {

  private final ArrayList labels = new ArrayList();

  public int count() {
    return labels.size();
  }

  public EdgeLabel get(int index) {
    return (EdgeLabel) labels.get(index);
  }

  public void add(EdgeLabel label) {
    labels.add(label);
  }
}
