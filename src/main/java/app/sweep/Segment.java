package app.sweep;

import app.base.Edge;

/**
 * An edge segment on a track: its position and its extent low..high.
 */
class Segment {

  final Edge edge;
  double position;
  final double low;
  final double high;

  Segment(Edge edge, double position, double low, double high) {
    this.edge = edge;
    this.position = position;
    this.low = low;
    this.high = high;
  }

  static void setPosition(Segment segment, double position) {
    segment.position = position;
  }

  public String toString() {
    return "Segment[" + position + ": " + low + ".." + high + "]";
  }
}
