package app.layout.ordering;

import java.util.Comparator;

/**
 * Compares two nodes based on their int values in a predetermined array.
 */
final class IndexComparator implements Comparator {
	/** The predetermined array. */
	final int[] indices;

	/**
	 * Creates a comparator that orders nodes by the given values.
	 * 
	 * @param indices
	 *            supplies an order by storing a value for each node index.
	 */
	IndexComparator(int[] indices) {
		this.indices = indices;
	}

	public int compare(Object node1, Object node2) {
		app.base.Attribute v = (app.base.Attribute) node1;
		app.base.Attribute w = (app.base.Attribute) node2;
		// Each node's index must lie within the array. Nodes with equal values compare equal, so
		// their relative order is left to the sort.
		return app.util.MathUtil.compare(indices[v.index()], indices[w.index()]);
	}
}
