package graphml.serializers;

import org.w3c.dom.Node;

/**
 * A registered element and, once resolved, the value read from it.
 */
class ReferenceEntry {

  private Node node;
  private boolean resolved;
  private Object value;

  Node getNode() {
    return node;
  }

  void setNode(Node node) {
    this.node = node;
  }

  boolean isResolved() {
    return resolved;
  }

  void setResolved(boolean resolved) {
    this.resolved = resolved;
  }

  Object getValue() {
    return value;
  }

  void setValue(Object value) {
    this.value = value;
  }
}
