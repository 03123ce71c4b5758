/*
 * Bundles one edge's layout inputs, set at construction and never changed. The getters return
 * exactly what was passed, with no defaults.
 */
package app.layout.ordering;

/**
 * An edge's port constraints and label info; each may be null.
 */
class EdgeData {
	/**
	 * SweepContext.isFixed counts a null constraint as not fixed.
	 */
	private final app.layout.PortConstraint sourcePort;
	private final app.layout.PortConstraint targetPort;
	private final EdgeLabelInfo labelInfo;

	EdgeData(app.layout.PortConstraint sourcePort, app.layout.PortConstraint targetPort, EdgeLabelInfo labelInfo) {
		this.sourcePort = sourcePort;
		this.targetPort = targetPort;
		this.labelInfo = labelInfo;
	}

	app.layout.PortConstraint getSourcePortConstraint() {
		return sourcePort;
	}

	app.layout.PortConstraint getTargetPortConstraint() {
		return targetPort;
	}

	EdgeLabelInfo getLabelInfo() {
		return labelInfo;
	}
}
