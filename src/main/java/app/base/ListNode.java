package app.base;

/**
 * A cell of a SegmentList. A removed cell keeps its successor, so a walk can go on from it.
 */
public class ListNode {

  Object value;
  ListNode prev;
  ListNode next;

  ListNode(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /**
   * Null at the end of the list.
   */
  public ListNode next() {
    return next;
  }
}
