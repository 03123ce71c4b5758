package graph.layout;

import graph.geom.Point2;

/**
 * A place for a label at an edge end: an anchor point (or none), a region, a cost and the
 * directions it may be used for, one bit per direction.
 */
public class LabelCandidate {

    private final Point2 anchor;
    private final int region;
    private final double cost;
    private final int directions;

    public LabelCandidate(Point2 anchor, int region, double cost, int directions) {
        this.anchor = anchor;
        this.region = region;
        this.cost = cost;
        this.directions = directions;
    }

    public boolean isAllowed(int direction) {
        return (this.directions & 1 << direction) != 0;
    }

    public int getRegion(byte orientation) {
        return this.region;
    }

    public boolean hasPosition() {
        return this.anchor != null;
    }

    public double getAnchorX(byte orientation, int corner) {
        return this.anchor.x;
    }

    public double getAnchorY(byte orientation, int corner) {
        return this.anchor.y;
    }

    public double getCost() {
        return this.cost;
    }
}
