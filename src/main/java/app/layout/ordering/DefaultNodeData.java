package app.layout.ordering;

/**
 * Node data with four lanes created on first use, each starting as its side of the node's box:
 * lane 0 its left, 1 its bottom, 2 its right and 3 its top side. Lanes 0 and 2 run along y and
 * hold x values, lanes 1 and 3 run along x and hold y values.
 */
class DefaultNodeData implements NodeData {
	private final int kind;
	private final PaintPart paintPart;
	private final Margins margins = new Margins();
	private final app.geom.Lane[] lanes = new app.geom.Lane[4];

	/**
	 * The room kept below and above the node.
	 */
	static class Margins {
		double lower;
		double upper;
	}

	DefaultNodeData(int kind, PaintPart paintPart) {
		this.kind = kind;
		this.paintPart = paintPart;
	}

	public PaintPart getPaintPart() {
		return paintPart;
	}

	public int getKind() {
		return kind;
	}

	Margins getMargins() {
		return margins;
	}

	public app.geom.Lane getLane(int side, graph.layout.NodeBounds box) {
		if (lanes[side] == null) {
			app.geom.Lane lane = lanes[side] = new app.geom.Lane();
			final double x = box.getX();
			final double y = box.getY();
			final double right = x + box.getWidth();
			final double bottom = y + box.getHeight();
			if (side == 0)
				lane.addMinSegment(y, bottom, x);
			else if (side == 1)
				lane.addMaxSegment(x, right, bottom);
			else if (side == 2)
				lane.addMaxSegment(y, bottom, right);
			else
				lane.addMinSegment(x, right, y);
		}
		return lanes[side];
	}

	public app.geom.Lane getExistingLane(int side) {
		return lanes[side];
	}
}
