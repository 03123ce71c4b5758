/*
 * Supplies an integer distance for each edge: 1 for constraint edges, the configured distance for
 * preferred edges, and its square for all others.
 */
package app.layout.ordering;

class EdgeDistanceMap extends app.util.DataMapAdapter {
	private final int distance;

	private final app.base.PropertyMap isEdgeConstraintMap;

	private final EdgeWeighting owner;
	
	EdgeDistanceMap(EdgeWeighting owner, app.base.PropertyMap isEdgeConstraintMap, int distance) {
		this.owner = owner;
		this.isEdgeConstraintMap = isEdgeConstraintMap;
		this.distance = distance;
	}

	public int getInt(Object obj) {
		if (isEdgeConstraintMap.getBool(obj)) {
			return 1;
		} else {
			// The constraint check comes first; for example, with distance 3 a preferred edge
			// yields 3 and any other edge yields 9.
			return EdgeWeighting.getPreferredEdges(owner).getBool(obj) ? distance : distance * distance;
		}
	}
}
