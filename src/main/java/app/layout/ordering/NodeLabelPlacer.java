/*
 * Reserves space around nodes by recording label boxes and group tracks as segments and intervals
 * in four lanes of each node's data. placeLabels selects the nodes for a side and passes each one
 * to placeNodeLabels. That method moves the bounds to the origin, adds the label boxes through
 * placeBox, then sorts the group tracks and extends each track's bend toward a lane using
 * getFinalCoordinate. Finally it restores the node's location. Lanes 0 and 3 receive lower bounds
 * (min), lanes 1 and 2 upper bounds (max).
 */
package app.layout.ordering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Reserves the space taken by node label boxes and group tracks in the lanes of the node data.
 */
class NodeLabelPlacer {
	private static final double defaultSpacing = 1.0;
	/**
	 * Minimum gap kept between a track's bend and its lane; the gap actually used is the larger of
	 * this value and the track's own minimum distance.
	 */
	private double spacing ;

	public NodeLabelPlacer() {
		spacing = defaultSpacing;
	}

	/**
	 * Gets the minimum spacing used when placing group tracks.
	 * @see #setSpacing(double)
	 */
	public double getSpacing() {
		return this.spacing;
	}

	/**
	 * Sets the minimum spacing used when placing group tracks.
	 * @param spacing The spacing to set.
	 */
	public void setSpacing(double spacing) {
		this.spacing = spacing;
	}

	public void placeLabels(graph.layout.Graph graph, LayoutDataProvider ordering, byte side, boolean topLeft) {
		for (app.base.NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			final app.base.Attribute node = nc.node();
			PaintPart paintPart = ordering.getNodeData(node).getPaintPart();
			// By operator precedence this means "paint part on this side" or "no paint part and
			// topLeft", so nodes without a paint part are handled only in the topLeft pass.
			if (paintPart != null && paintPart.getSide() == side || paintPart == null && topLeft) {
				placeNodeLabels(graph, node, ordering);
			}
		}

	}

	public void placeNodeLabels(graph.layout.Graph graph, app.base.Attribute node, LayoutDataProvider ordering) {
		NodeData data = ordering.getNodeData(node);
		// Only nodes of kind 0 reserve any space; every other node is skipped.
		if (data.getKind() == 0) {
			graph.layout.NodeBounds bounds = graph.getNodeLayout(node);
			final double ox = bounds.getX();
			final double oy = bounds.getY();

			// Half the width and half the height give the node center relative to the origin; box
			// and track offsets are added to these values.
			final double x = bounds.getWidth() * 0.5;
			final double y = bounds.getHeight() * 0.5;

			// work relative to the node while reserving space
			bounds.setLocation(0, 0);

			app.layout.LabelBox[] boxes = getLabelBoxes(graph, node);
			if (boxes != null && boxes.length > 0) {
				for (int i = 0; i < boxes.length; ++i) {
					app.layout.LabelBox box = boxes[i];
					placeBox(data, bounds, y + box.getY(), x + box.getX(), box.getHeight(), box.getWidth(), true);
				}
			}

			ArrayList groups = GroupTracks.collect(node, graph);
			if (groups != null && !groups.isEmpty()) {
				// Sorting first lets each track be compared with the one before it when joining
				// their positions.
				Collections.sort(groups, new TrackOrderComparator());
				IndexTrack prevGroupTrack = null;
				Iterator gi = groups.iterator();
				while (gi.hasNext()) {
					IndexTrack indexTrack = (IndexTrack) gi.next();
					final Track track = indexTrack.getTrack();

					if (prevGroupTrack != null) {
						// When the previous track sits at a different position, a zero-length
						// segment at its coordinate bounds lane 0 from below if it is leading, or
						// lane 2 from above otherwise.
						if (prevGroupTrack.getTrack().getPosition() != track.getPosition()) {
							app.geom.Lane trackBendLane;
							if (prevGroupTrack.getTrack().isLeading()) {
								trackBendLane = data.getLane(0, bounds);
							} else {
								trackBendLane = data.getLane(2, bounds);
							}
							final double trackVal = x + prevGroupTrack.getPosition();
							final double nodeVal = y + prevGroupTrack.getTrack().getPosition();
							if (prevGroupTrack.getTrack().isLeading()) {
								trackBendLane.addMinSegment(nodeVal, nodeVal, trackVal);
							} else {
								trackBendLane.addMaxSegment(nodeVal, nodeVal, trackVal);
							}
						}
					}

					final double height = indexTrack.getLabel().getHeight();
					double indexPosition;
					// A positive leading value puts the label above the track position by that
					// amount; otherwise the label ends at the trailing offset. Example: track 10,
					// y 5, trailing 2, height 4 gives 10+5+2-4 = 13.
					if (indexTrack.getLeading() > 0) {
						indexPosition = track.getPosition() + y - indexTrack.getLeading();
					} else {
						indexPosition = track.getPosition() + y + indexTrack.getTrailing() - height;
					}
					// This holds only for a positive height, so a label with zero or negative
					// height is skipped and does not become the previous track.
					if (indexPosition < indexPosition + height) {
						app.geom.Segment bend = indexTrack.getLabel().getSegment();

						// A provisional end with second coordinate 0 is set first, because
						// getFinalCoordinate measures from this end point.
						bend.setEnd(indexPosition + height / 2., 0);
						final boolean onright = track.isLeading();
						final double trackDistance;
						if (onright) {
							// Leading tracks sit below the lower margin and trailing ones beyond
							// the width plus the upper margin, each shifted by half the track
							// width; data must be a DefaultNodeData for this cast.
							trackDistance = -((DefaultNodeData) data).getMargins().lower - indexTrack.getWidth() * 0.5;
						} else {
							trackDistance = bounds.getWidth() + ((DefaultNodeData) data).getMargins().upper + indexTrack.getWidth() * 0.5;
						}
						app.geom.Lane obstacleLane = data.getLane(0, bounds);
						app.geom.Lane trackLane = data.getLane(2, bounds);
						// Leading tracks measure against lane 0 and trailing tracks against lane
						// 2.
						final double endY = getFinalCoordinate(bend, onright ? obstacleLane : trackLane, Math.max(spacing, indexTrack.getMinDistance()), trackDistance, onright);
						bend.setEnd(indexPosition + height / 2., endY);
						// The stored length is measured from the node center.
						indexTrack.setLength(endY - x);
						// Reserving the final bend in all four lanes keeps later tracks clear of
						// it.
						obstacleLane.addMinIntervals(SegmentIntervals.lower(bend));
						trackLane.addMaxIntervals(SegmentIntervals.upper(bend));
						data.getLane(3, bounds).addMinIntervals(SegmentIntervals.start(bend));
						data.getLane(1, bounds).addMaxIntervals(SegmentIntervals.end(bend));
						prevGroupTrack = indexTrack;
					}
				}

				// The last placed track also closes its lane with a segment two units wide
				// centered on its coordinate.
				if (prevGroupTrack != null) {
					final Track track = prevGroupTrack.getTrack();
					final double trackVal = track.getPosition() + y;
					app.geom.Lane bendLane;
					if (track.isLeading()) {
						bendLane = data.getLane(0, bounds);
					} else {
						bendLane = data.getLane(2, bounds);
					}
					final double nodeVal = x + prevGroupTrack.getPosition();
					if (track.isLeading()) {
						bendLane.addMinSegment(trackVal - 1, trackVal + 1, nodeVal);
					} else {
						bendLane.addMaxSegment(trackVal - 1, trackVal + 1, nodeVal);
					}

				}
			}
			// restore the node location
			bounds.setLocation(ox, oy);

		}
	}

	/**
	 * Moves the end by the free distance to the lane minus the gap, capped at minDistance:
	 * Math.min for leading tracks and Math.max otherwise. Example, leading: s.y 0, free distance
	 * 10, gap 2 gives min(minDistance, 8).
	 */
	private static double getFinalCoordinate(app.geom.Segment bend, app.geom.Lane obstacle, double distance, double minDistance, boolean left) {
		final graph.geom.Point2 s = bend.getEnd();
		if (left) {
			distance = SegmentIntervals.upper(bend).distanceTo(obstacle)
					- distance;
			return Math.min(minDistance, s.y + distance);
		} else {
			distance = obstacle.distanceTo(SegmentIntervals.lower(bend))
					- distance;
			return Math.max(minDistance, s.y - distance);
		}
	}


	/**
	 * Gets the label boxes registered for a node.
	 * 
	 * @return The label boxes of <code>node</code>, or <code>null</code> if no boxes are registered
	 */
	protected app.layout.LabelBox[] getLabelBoxes(graph.layout.Graph graph, app.base.Attribute node) {
		// Returns null when the graph has no label box mapping; placeNodeLabels skips box
		// placement for both null and empty arrays.
		final app.base.Mapping map = graph.getMapping(app.layout.DataKeys.LABEL_BOXES);
		if (map != null) {
			return (app.layout.LabelBox[]) map.get(node);
		} else {
			return null;
		}
	}

	/**
	 * When translate is true, each lane comes from getLane with the bounds. Otherwise only
	 * existing lanes are used, and a null lane is skipped.
	 */
	public void placeBox(NodeData data, graph.layout.NodeBounds bounds, double px, double centerY, double width, double height, boolean translate) {
		app.geom.Lane lane = translate ? data.getLane(0, bounds) : data.getExistingLane(0);
		if (lane != null) {
			lane.addMinSegment(px, px + width, centerY);
		}
		lane = translate ? data.getLane(1, bounds) : data.getExistingLane(1);
		if (lane != null) {
			lane.addMaxSegment(centerY, centerY + height, px + width);
		}
		lane = translate ? data.getLane(2, bounds) : data.getExistingLane(2);
		if (lane != null) {
			lane.addMaxSegment(px, px + width, centerY + height);
		}
		lane = translate ? data.getLane(3, bounds) : data.getExistingLane(3);
		if (lane != null) {
			lane.addMinSegment(centerY, centerY + height, px);
		}
	}
}
