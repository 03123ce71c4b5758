/*
 * Maps each edge to label info by calling the owner's createLabelInfo with the stored graph and
 * data provider on every get call.
 */
package app.layout.ordering;

import graph.layout.Graph;

class NodeMap extends app.util.DataMapAdapter {

	private final Graph graph;

	private final LayoutDataProvider dataProvider;

	private final EdgeLabelSupport owner;

	NodeMap(EdgeLabelSupport owner, Graph graph, LayoutDataProvider dataProvider) {
		this.owner = owner;
		this.graph = graph;
		this.dataProvider = dataProvider;
	}

	public Object get(Object obj) {
		return owner.createLabelInfo(graph, dataProvider, (app.base.Edge) obj);
	}
}
