/*
 * Orders nodes by ascending integer values from a property map; equal values compare as 0, so
 * their final order is left to the sort that uses this comparator.
 */
package app.layout.ordering;

import java.util.Comparator;

class IntMapComparator implements Comparator {
	private final app.base.PropertyMap targetOrder;

	private final TargetOrderSorter owner;

	IntMapComparator(TargetOrderSorter owner, app.base.PropertyMap targetOrder) {
		this.owner = owner;
		this.targetOrder = targetOrder;
	}

	public int compare(Object n1, Object n2) {
		return app.util.MathUtil.compare(targetOrder.getInt(n1), targetOrder.getInt(n2));
	}
}
