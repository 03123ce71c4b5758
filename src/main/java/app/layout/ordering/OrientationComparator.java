package app.layout.ordering;

import java.util.Comparator;

/**
 * Compares candidates by their positions; candidates that are not placed come last.
 */
class OrientationComparator implements Comparator {

	private final int mode;
	private final SweepContext context;

	/**
	 * Creates a comparator for candidates.
	 * 
	 * @param context
	 *            Context that describes the current iteration.
	 * @param mode
	 *            0 sorts by ascending start, 1 by ascending end, 3 by descending end; other modes sort by descending
	 *            start.
	 */
	OrientationComparator(SweepContext context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public int compare(Object first, Object second) {
		app.layout.Candidate a1 = (app.layout.Candidate) first;
		app.layout.Candidate a2 = (app.layout.Candidate) second;
		return compareByMode(a1, a2, mode);
	}

	/**
	 * Side and layer are read from the context at each call, so changing the context between sorts
	 * changes the order. Mode 2 and any unlisted mode sort by descending start.
	 */
	int compareByMode(app.layout.Candidate a1, app.layout.Candidate a2, int mode) {
		if (a1 == a2)
			return 0;
		if (a1.isPlaced() && a2.isPlaced()) {
			final byte s = context.getSide();
			final int i = context.getLayer();

			switch (mode) {
				case 0:
					return app.util.MathUtil.compare(a1.getStart(s, i), a2.getStart(s, i));
				case 1:
					return app.util.MathUtil.compare(a1.getEnd(s, i), a2.getEnd(s, i));
				case 3:
					return app.util.MathUtil.compare(a2.getEnd(s, i), a1.getEnd(s, i));
				default:
					return app.util.MathUtil.compare(a2.getStart(s, i), a1.getStart(s, i));

			}
		}
		// Placed candidates come before unplaced ones, and two unplaced candidates compare equal.
		if (a1.isPlaced())
			return -1;
		if (a2.isPlaced())
			return 1;
		return 0;
	}
}
