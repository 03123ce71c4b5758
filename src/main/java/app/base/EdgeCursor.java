/*
 * Walks the cells of an edge list and returns each value as an Edge.
 */
package app.base;

public class EdgeCursor extends ListCursor {

  EdgeCursor(ListNode cell) {
    super(cell);
  }

  public Edge current() {
    return (Edge) cell.value;
  }
}
