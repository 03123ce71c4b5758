/*
 * Compares ScoredItem objects by score, with the arguments swapped when passed to
 * MathUtil.compare, so the order is the reverse of that method's order.
 */
package graph.layout;

import app.util.MathUtil;

import java.util.Comparator;

class SortKeyComparator implements Comparator {

    private final LabelArranger owner;

    SortKeyComparator(LabelArranger owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        return MathUtil.compare(((ScoredItem) o2).score, ((ScoredItem) o1).score);
    }

}
