package app.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

/**
 * A doubly linked list of cells. A removed cell keeps its successor, so a cursor standing on it
 * can still advance.
 */
public class SegmentList {

  private ListNode head;
  private ListNode tail;
  private int size;

  public void add(Object value) {
    insertBefore(value, null);
  }

  /**
   * Inserts before the given cell, or appends when it is null, and returns the new cell.
   */
  public ListNode insertBefore(Object value, ListNode next) {
    ListNode cell = new ListNode(value);
    cell.next = next;
    cell.prev = next == null ? tail : next.prev;
    if (cell.prev == null) head = cell;
    else cell.prev.next = cell;
    if (next == null) tail = cell;
    else next.prev = cell;
    size++;
    return cell;
  }

  public void removeCell(ListNode cell) {
    if (cell.prev == null) head = cell.next;
    else cell.prev.next = cell.next;
    if (cell.next == null) tail = cell.prev;
    else cell.next.prev = cell.prev;
    size--;
  }

  /**
   * Removes the first cell whose value equals the given one.
   */
  public void remove(Object value) {
    for (ListNode cell = head; cell != null; cell = cell.next) {
      if (Objects.equals(cell.value, value)) {
        removeCell(cell);
        return;
      }
    }
  }

  /**
   * Removes the cell the cursor stands on; the cursor can still advance.
   */
  public void remove(ListCursor cursor) {
    removeCell(cursor.cell);
  }

  public Object remove(int index) {
    ListNode cell = head;
    for (int i = 0; i < index; i++) cell = cell.next;
    removeCell(cell);
    return cell.value;
  }

  /**
   * Stable: equal values keep their order.
   */
  public void sort(Comparator comparator) {
    ArrayList values = values();
    Collections.sort(values, comparator);
    ListNode cell = head;
    for (Object value : values) {
      cell.value = value;
      cell = cell.next;
    }
  }

  public void reverse() {
    for (ListNode cell = head; cell != null; cell = cell.prev) {
      ListNode next = cell.next;
      cell.next = cell.prev;
      cell.prev = next;
    }
    ListNode first = head;
    head = tail;
    tail = first;
  }

  public boolean isEmpty() {
    return size == 0;
  }

  public int size() {
    return size;
  }

  public void clear() {
    head = tail = null;
    size = 0;
  }

  /**
   * The first value, or null when empty.
   */
  public Object first() {
    return head == null ? null : head.value;
  }

  public Object lastValue() {
    return tail == null ? null : tail.value;
  }

  public ListNode firstCell() {
    return head;
  }

  public ListCursor cursor() {
    return new ListCursor(head);
  }

  public Iterator iterator() {
    return values().iterator();
  }

  public String toString() {
    return values().toString();
  }

  private ArrayList values() {
    ArrayList values = new ArrayList(size);
    for (ListNode cell = head; cell != null; cell = cell.next) values.add(cell.value);
    return values;
  }
}
