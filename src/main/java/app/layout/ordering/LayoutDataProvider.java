package app.layout.ordering;

/**
 * Gives the layout data of nodes and edges.
 */
interface LayoutDataProvider {

	EdgeData getEdgeData(app.base.Edge edge);

	NodeData getNodeData(app.base.Attribute node);
}
