package graph.layout;

import app.base.Edge;
import app.base.Mapping;

/**
 * What an edge end asks of its label: an exact position or not, and a region (negative: any).
 * Graphs map edges to specs under SOURCE_KEY and TARGET_KEY.
 */
class PlacementSpec {

    static final Object SOURCE_KEY = "PlacementSpec.SOURCE";
    static final Object TARGET_KEY = "PlacementSpec.TARGET";

    private final boolean position;
    private final int region;

    PlacementSpec(boolean position, int region) {
        this.position = position;
        this.region = region;
    }

    static PlacementSpec atSource(Graph g, Edge edge) {
        return find(g.getMapping(SOURCE_KEY), edge);
    }

    static PlacementSpec atTarget(Graph g, Edge edge) {
        return find(g.getMapping(TARGET_KEY), edge);
    }

    private static PlacementSpec find(Mapping specs, Edge edge) {
        return specs == null ? null : (PlacementSpec) specs.get(edge);
    }

    boolean requiresPosition() {
        return this.position;
    }

    boolean anyRegion() {
        return this.region < 0;
    }

    int getRegion() {
        return this.region;
    }
}
