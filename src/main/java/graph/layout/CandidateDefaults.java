package graph.layout;

import app.base.Edge;
import graph.geom.Point2;

final class CandidateDefaults {

    private CandidateDefaults() {
    }

    /**
     * The centre of the source node when vertical, otherwise of the target node.
     */
    static Point2 defaultPoint(Edge edge, Graph g, boolean vertical) {
        NodeBounds box = g.getNodeLayout(vertical ? edge.source() : edge.target());
        return new Point2(box.getX() + box.getWidth() * 0.5D, box.getY() + box.getHeight() * 0.5D);
    }

    /**
     * A free candidate at the default point, in the spec's region (0 without one), for every
     * direction.
     */
    static LabelCandidate fallbackCandidate(PlacementSpec spec, Graph g, Edge edge, boolean vertical, CandidateCollector collector) {
        int region = spec == null || spec.anyRegion() ? 0 : spec.getRegion();
        return new LabelCandidate(defaultPoint(edge, g, vertical), region, 0.0D, -1);
    }
}
