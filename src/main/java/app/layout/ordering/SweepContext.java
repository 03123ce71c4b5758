package app.layout.ordering;

/**
 * The side and layer of the current iteration.
 */
class SweepContext {
	private final byte side;
	private final int layer;

	SweepContext(byte side, int layer) {
		this.side = side;
		this.layer = layer;
	}

	byte getSide() {
		return side;
	}

	int getLayer() {
		return layer;
	}

	/**
	 * Picks the mode for a candidate: unplaced gets unplaced, one whose start lies before its end
	 * on this side and layer gets forward, any other backward. The rest are not used.
	 */
	int getSortMode(int forward, int backward, int sign, int single, int unplaced, int position,
			app.layout.Candidate candidate) {
		if (!candidate.isPlaced())
			return unplaced;
		return candidate.getStart(side, layer) < candidate.getEnd(side, layer) ? forward : backward;
	}

	/**
	 * A missing constraint is not fixed.
	 */
	static boolean isFixed(app.layout.PortConstraint constraint) {
		return constraint != null && constraint.isStrong();
	}
}
