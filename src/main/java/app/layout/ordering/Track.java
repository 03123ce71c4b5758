package app.layout.ordering;

/**
 * A group track beside a node: its position, and whether it leads.
 */
class Track {
	private final double position;
	private final boolean leading;

	Track(double position, boolean leading) {
		this.position = position;
		this.leading = leading;
	}

	double getPosition() {
		return position;
	}

	boolean isLeading() {
		return leading;
	}
}
