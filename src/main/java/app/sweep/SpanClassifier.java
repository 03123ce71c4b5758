/*
 * Classifies a span by comparing the x of its start and end points with a given position. Bit 0x1
 * is set when end.x is at or past the position, and bit 0x2 when start.x is; for example, position
 * 5 with start.x 3 and end.x 7 yields SIDE_FIRST.
 */
package app.sweep;

import graph.geom.Point2;

class SpanClassifier {

  static final byte SIDE_NONE = 0x0;
  static final byte SIDE_FIRST = 0x1;
  static final byte SIDE_SECOND = 0x2;
  static final byte SIDE_BOTH = 0x3;

  Object owner;
  Point2 start;
  Point2 end;
  int position;

  SpanClassifier(Object owner, Point2 start, Point2 end) {
    this.owner = owner;
    this.start = start;
    this.end = end;
  }

  byte classify(double position) {
    if (this.start.x < position) {
      if (end.x < position) {
        return SIDE_NONE;
      } else {
        return SIDE_FIRST;
      }
    } else {
      if (end.x < position) {
        return SIDE_SECOND;
      } else {
        return SIDE_BOTH;
      }
    }
  }
}
