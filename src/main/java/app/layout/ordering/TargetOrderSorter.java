package app.layout.ordering;

/**
 * Sorts nodes by their target order.
 */
class TargetOrderSorter {
}
