package app.base;

/**
 * Walks the cells of a SegmentList. hasNext() tells whether the cursor stands on a cell.
 */
public class ListCursor {

  ListNode cell;

  ListCursor(ListNode cell) {
    this.cell = cell;
  }

  public boolean hasNext() {
    return cell != null;
  }

  public Object current() {
    return cell.value;
  }

  public void advance() {
    cell = cell.next;
  }
}
