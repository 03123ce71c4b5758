package app.layout.ordering;

import java.util.Arrays;

/**
 * Makes the label info of edges.
 */
class EdgeLabelSupport {
	private final double defaultDistance;

	EdgeLabelSupport(double defaultDistance) {
		this.defaultDistance = defaultDistance;
	}

	/**
	 * The edge's labels in the graph, at the default distance.
	 */
	Object createLabelInfo(graph.layout.Graph graph, LayoutDataProvider dataProvider, app.base.Edge edge) {
		return new EdgeLabelInfo(Arrays.asList(graph.getEdgeLabels(edge)), defaultDistance);
	}

	static double getDefaultDistance(EdgeLabelSupport support) {
		return support.defaultDistance;
	}
}
