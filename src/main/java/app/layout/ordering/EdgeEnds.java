/*
 * Wraps an edge so callers can read and write its end nodes, port constraints, offsets and bends
 * from a chosen direction. A true direction flag makes every source accessor reach the edge's
 * target end, and every target accessor its source end. The port constraints are read from the
 * edge data once, at construction. Offsets and bends go through the graph on every call, so they
 * reflect its current state.
 */
package app.layout.ordering;

import graph.layout.Graph;

/**
 * Gives direction-aware access to the ends of an edge.
 * 
 */
class EdgeEnds {
	private app.base.Edge edge;

	private app.layout.PortConstraint sourcePort;

	private app.layout.PortConstraint targetPort;

	private Graph graphAccess;

	/**
	 * Copied from the constructor's direction flag; it decides, in every accessor, which real end
	 * counts as the source.
	 */
	private boolean reversed;

	EdgeEnds(app.base.Edge edge, Graph graphAccess, LayoutDataProvider dataProvider, boolean direction) {
		this.edge = edge;
		this.graphAccess = graphAccess;
		EdgeData ep = dataProvider.getEdgeData(edge);
		// Swapping the constraints here keeps getSourcePort paired with getSourceNode when the
		// edge is reversed.
		this.sourcePort = direction ? ep.getTargetPortConstraint() : ep.getSourcePortConstraint();
		this.targetPort = direction ? ep.getSourcePortConstraint() : ep.getTargetPortConstraint();
		this.reversed = direction;
	}

	public app.base.Attribute getSourceNode() {
		return reversed ? edge.target() : edge.source();
	}

	public app.base.Attribute getTargetNode() {
		return reversed ? edge.source() : edge.target();
	}

	public app.layout.PortConstraint getSourcePort() {
		return sourcePort;
	}

	public app.layout.PortConstraint getTargetPort() {
		return targetPort;
	}

	public app.base.Edge getEdge() {
		return edge;
	}

	/**
	 * Compares only the wrapped edge with equals, so the result does not depend on direction.
	 */
	public boolean matchesEdge(app.base.Edge candidate) {
		return edge.equals(candidate);
	}

	public graph.geom.Point2 getSourceOffset() {
		return reversed ? graphAccess.getTargetOffset(edge) : graphAccess.getSourceOffset(edge);
	}

	public void setSourceOffset(graph.geom.Point2 sourceOffset) {
		if (reversed)
			graphAccess.setTargetOffset(edge, sourceOffset);
		else
			graphAccess.setSourceOffset(edge, sourceOffset);
	}

	public graph.geom.Point2 getTargetOffset() {
		// Mirrors getSourceOffset: when not reversed, this reads the edge's real target offset.
		return !reversed ? graphAccess.getTargetOffset(edge) : graphAccess.getSourceOffset(edge);
	}

	public void setTargetOffset(graph.geom.Point2 targetOffset) {
		if (!reversed)
			graphAccess.setTargetOffset(edge, targetOffset);
		else
			graphAccess.setSourceOffset(edge, targetOffset);
	}

	public graph.geom.Point2 getSourceBend() {
		return reversed ? graphAccess.getTargetBend(edge) : graphAccess.getSourceBend(edge);
	}

	public void setSourceBend(graph.geom.Point2 sourceBend) {
		if (reversed)
			graphAccess.setTargetBend(edge, sourceBend);
		else
			graphAccess.setSourceBend(edge, sourceBend);
	}

	public graph.geom.Point2 getTargetBend() {
		return !reversed ? graphAccess.getTargetBend(edge) : graphAccess.getSourceBend(edge);
	}

	public void setTargetBend(graph.geom.Point2 targetBend) {
		if (!reversed)
			graphAccess.setTargetBend(edge, targetBend);
		else
			graphAccess.setSourceBend(edge, targetBend);
	}
}
