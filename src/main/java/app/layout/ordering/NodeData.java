package app.layout.ordering;

/**
 * A node's layout data: its paint part, its kind (0 reserves label space) and four lanes around
 * it, 0 to 3: lanes 0 and 3 take min segments, lanes 1 and 2 max segments.
 */
interface NodeData {

	PaintPart getPaintPart();

	int getKind();

	/**
	 * Creates the lane on first use from the node's box.
	 */
	app.geom.Lane getLane(int side, graph.layout.NodeBounds box);

	/**
	 * Null until getLane has created it.
	 */
	app.geom.Lane getExistingLane(int side);
}
