package app.layout.ordering;

/**
 * Tells on which side a node is painted.
 */
class PaintPart {
	private final byte side;

	PaintPart(byte side) {
		this.side = side;
	}

	byte getSide() {
		return side;
	}
}
