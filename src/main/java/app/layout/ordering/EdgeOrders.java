package app.layout.ordering;

import java.util.Comparator;

final class EdgeOrders {

	private EdgeOrders() {
	}

	/**
	 * Orders two edges by the positions of their sources when both lie in the current node and
	 * differ, otherwise by the comparator.
	 */
	static int compareAtPositions(app.base.Edge e, app.base.Edge f, Comparator comparator, int[] positions,
			LayoutDataProvider dataProvider) {
		final int p = positions[e.source().index()];
		final int q = positions[f.source().index()];
		if (p >= 0 && q >= 0 && p != q)
			return app.util.MathUtil.compare(p, q);
		return comparator.compare(e, f);
	}
}
