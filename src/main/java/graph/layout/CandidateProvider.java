package graph.layout;

import app.base.Edge;
import app.util.MathUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A node's ranked label candidates. Graphs map nodes to their providers under CANDIDATES_KEY.
 */
class CandidateProvider {

    /**
     * Ranked candidates by cost, lowest first.
     */
    static final Comparator CANDIDATE_ORDER = (o1, o2) -> MathUtil.compare(
            ((RankedCandidate) o1).getCandidate().getCost(), ((RankedCandidate) o2).getCandidate().getCost());

    static final Object CANDIDATES_KEY = "CandidateProvider.CANDIDATES";

    private final Collection parts;

    CandidateProvider(Collection parts) {
        this.parts = parts;
    }

    Iterator candidates() {
        return this.parts.iterator();
    }

    /**
     * Higher is better: the negated cost.
     */
    double score(TextPart part, Edge edge, boolean isVertical) {
        return -part.candidate.getCost();
    }

    /**
     * The distance of the anchor from the point; 0 for a candidate without a position.
     */
    double distance(TextPart part, Edge edge, boolean isVertical, double x, double y) {
        LabelCandidate c = part.candidate;
        return c.hasPosition() ? Math.hypot(c.getAnchorX((byte) 0, 4) - x, c.getAnchorY((byte) 0, 4) - y) : 0.0D;
    }
}
