/*
 * ControlPoints held as an ordered list of bends plus separate source and target points, both
 * starting at (0,0).
 */
package graph.layout;

import graph.geom.Point2;

import java.util.ArrayList;

class EdgePoints implements ControlPoints {

    private final ArrayList points = new ArrayList();
    private Point2 source = new Point2(0, 0);
    private Point2 target = new Point2(0, 0);

    public int size() {
        return points.size();
    }

    public Point2 getPoint(int index) {
        return (Point2) points.get(index);
    }

    public void setPoint(int index, double x, double y) {
        // The index must already exist, otherwise ArrayList throws IndexOutOfBoundsException.
        points.set(index, new Point2(x, y));
    }

    public void addPoint(double x, double y) {
        points.add(new Point2(x, y));
    }

    public void clearPoints() {
        points.clear();
    }

    public Point2 getSourcePoint() {
        return this.source;
    }

    public Point2 getTargetPoint() {
        return this.target;
    }

    public void setSourcePoint(Point2 point) {
        // Keeps the given object itself, so later changes to it show through getSourcePoint; the
        // target point works the same way.
        this.source = point;
    }

    public void setTargetPoint(Point2 point) {
        this.target = point;
    }
}
