package app.base;

import java.util.List;

/**
 * Walks a list of nodes: ok() tells whether it stands on a node.
 */
public class NodeCursor {

  private final List nodes;
  private int index;

  public NodeCursor(List nodes) {
    this.nodes = nodes;
  }

  public boolean ok() {
    return index < nodes.size();
  }

  public Attribute node() {
    return (Attribute) nodes.get(index);
  }

  public void next() {
    index++;
  }
}
