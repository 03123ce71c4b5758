/*
 * Wraps the preferred-edge mapping; the static getter returns the stored field as is.
 */
package app.layout.ordering;

/**
 * Knows which edges are preferred.
 */
class EdgeWeighting {
	private final app.base.Mapping preferredEdges;

	EdgeWeighting(app.base.Mapping preferredEdges) {
		this.preferredEdges = preferredEdges;
	}

	static app.base.Mapping getPreferredEdges(EdgeWeighting weighting) {
		return weighting.preferredEdges;
	}
}
