package app.layout.ordering;

import java.util.Comparator;

/**
 * Compares edges by whether the port constraint at the end that touches
 * the given node is fixed; edges with a fixed constraint come first.
 */
class SideComparator implements Comparator {

	private final app.base.Attribute cellOwner;
	private final LayoutDataProvider dataProvider;

	SideComparator(app.base.Attribute cellOwner, LayoutDataProvider dataProvider) {
		this.cellOwner = cellOwner;
		this.dataProvider = dataProvider;
	}

	public int compare(Object first, Object second) {
		app.base.Edge e1 = (app.base.Edge) first;
		EdgeData ep1 = dataProvider.getEdgeData(e1);
		// The end is picked by whether the source equals cellOwner; any other edge, including one
		// not touching cellOwner, is judged by its target constraint.
		boolean c1 = SweepContext.isFixed(e1.source().equals(cellOwner) ? ep1.getSourcePortConstraint() : ep1.getTargetPortConstraint());
		app.base.Edge e2 = (app.base.Edge) second;
		EdgeData ep2 = dataProvider.getEdgeData(e2);
		boolean c2 = SweepContext.isFixed(e2.source().equals(cellOwner) ? ep2.getSourcePortConstraint() : ep2.getTargetPortConstraint());
		// Only a fixed/unfixed mismatch decides; two fixed or two unfixed edges compare equal.
		if (c1 && !c2)
			return -1;
		else if (!c1 && c2)
			return 1;
		else
			return 0;
	}
}
