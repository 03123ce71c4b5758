package app.util;

/**
 * Marks a comparator that gives a sort key.
 */
public interface SortKey {
}
