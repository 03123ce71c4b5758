package app.layout.ordering;

import app.geom.Lane;
import app.geom.Segment;

/**
 * A segment's four sides as lanes: lower and upper along x, start and end along y.
 */
final class SegmentIntervals {

	private SegmentIntervals() {
	}

	static Lane lower(Segment s) {
		return lane(s.getStart().x, s.getEnd().x, Math.min(s.getStart().y, s.getEnd().y));
	}

	static Lane upper(Segment s) {
		return lane(s.getStart().x, s.getEnd().x, Math.max(s.getStart().y, s.getEnd().y));
	}

	static Lane start(Segment s) {
		return lane(s.getStart().y, s.getEnd().y, Math.min(s.getStart().x, s.getEnd().x));
	}

	static Lane end(Segment s) {
		return lane(s.getStart().y, s.getEnd().y, Math.max(s.getStart().x, s.getEnd().x));
	}

	private static Lane lane(double a, double b, double value) {
		Lane lane = new Lane();
		lane.addMinSegment(Math.min(a, b), Math.max(a, b), value);
		return lane;
	}
}
