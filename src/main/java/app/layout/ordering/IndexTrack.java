package app.layout.ordering;

/**
 * A group's place on a track, with its label; setLength records how far its bend reaches.
 */
class IndexTrack {
	private final Track track;
	private final double position;
	private final double leading;
	private final double trailing;
	private final double width;
	private final double minDistance;
	private final Label label;
	double length;

	/**
	 * A track label: its height and the bend joining it to the node.
	 */
	static class Label {
		private final double height;
		private final app.geom.Segment segment;

		Label(double height, app.geom.Segment segment) {
			this.height = height;
			this.segment = segment;
		}

		double getHeight() {
			return height;
		}

		app.geom.Segment getSegment() {
			return segment;
		}
	}

	IndexTrack(Track track, double position, double leading, double trailing, double width, double minDistance,
			Label label) {
		this.track = track;
		this.position = position;
		this.leading = leading;
		this.trailing = trailing;
		this.width = width;
		this.minDistance = minDistance;
		this.label = label;
	}

	Track getTrack() {
		return track;
	}

	double getPosition() {
		return position;
	}

	double getLeading() {
		return leading;
	}

	double getTrailing() {
		return trailing;
	}

	double getWidth() {
		return width;
	}

	double getMinDistance() {
		return minDistance;
	}

	Label getLabel() {
		return label;
	}

	void setLength(double length) {
		this.length = length;
	}
}
