package graph.layout;

import app.base.Edge;
import app.base.Mapping;
import app.base.PropertyMap;

import java.util.HashSet;
import java.util.Set;

/**
 * What is known per edge end before candidates are picked: the desired points, the assigned
 * candidates, and the ends whose candidates go through the queue first.
 */
class CandidateCollector {

    final PropertyMap sourcePointMap = new PropertyMap();
    final PropertyMap targetPointMap = new PropertyMap();
    final PropertyMap sourceCandidates = new PropertyMap();
    final PropertyMap targetCandidates = new PropertyMap();
    final Set prioritizedSources = new HashSet();
    final Set prioritizedTargets = new HashSet();

    static Mapping sourcePoints(CandidateCollector c) {
        return c.sourcePointMap;
    }

    static Mapping targetPoints(CandidateCollector c) {
        return c.targetPointMap;
    }

    static boolean isPrioritized(CandidateCollector c, Edge edge, boolean atSource) {
        return (atSource ? c.prioritizedSources : c.prioritizedTargets).contains(edge);
    }

    Mapping getSourceCandidates() {
        return this.sourceCandidates;
    }

    Mapping getTargetCandidates() {
        return this.targetCandidates;
    }
}
