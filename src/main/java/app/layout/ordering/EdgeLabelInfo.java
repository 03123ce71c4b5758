package app.layout.ordering;

import java.util.List;

/**
 * An edge's labels and the distance kept to them.
 */
class EdgeLabelInfo {
	private final List labels;
	private final double distance;

	EdgeLabelInfo(List labels, double distance) {
		this.labels = labels;
		this.distance = distance;
	}

	List getLabels() {
		return labels;
	}

	double getDistance() {
		return distance;
	}
}
