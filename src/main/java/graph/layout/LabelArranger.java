package graph.layout;

/**
 * The owner a SortKeyComparator is made for; the comparison does not use it.
 */
class LabelArranger {
}
