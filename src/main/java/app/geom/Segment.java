package app.geom;

import graph.geom.Point2;

/**
 * A straight segment from a start to an end point.
 */
public class Segment {

  private final Point2 start;
  private Point2 end;

  public Segment(Point2 start, Point2 end) {
    this.start = start;
    this.end = end;
  }

  public Point2 getStart() {
    return start;
  }

  public Point2 getEnd() {
    return end;
  }

  public void setEnd(double x, double y) {
    end = new Point2(x, y);
  }
}
