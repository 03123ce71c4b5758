package app.layout.ordering;

import java.util.ArrayList;

/**
 * The group tracks of nodes: the graph maps a node to its IndexTracks under KEY.
 */
final class GroupTracks {

	static final Object KEY = new Object();

	private GroupTracks() {
	}

	/**
	 * Null when the graph has no such map or the node no tracks.
	 */
	static ArrayList collect(app.base.Attribute node, graph.layout.Graph graph) {
		final app.base.Mapping map = graph.getMapping(KEY);
		return map == null ? null : (ArrayList) map.get(node);
	}
}
