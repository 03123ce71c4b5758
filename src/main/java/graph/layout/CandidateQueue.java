/*
 * Hands out label candidates one at a time from a sorted list of new TextPart objects built from
 * the given ones, each carrying a use count. Every hand-out decrements the chosen entry's count
 * and unlinks its cell once the count is zero or below, so an entry with count 2 can be returned
 * twice. next takes the head of the CandidateProvider.CANDIDATE_ORDER order, nextFor takes the
 * allowed candidate with the best owner score, and nextNearest takes the allowed candidate the
 * owner reports as closest to a point. All three throw IllegalStateException when they find
 * nothing to return.
 */
package graph.layout;

import app.base.Edge;
import app.base.ListNode;
import app.base.SegmentList;
import app.table.LongKeyNode;

import java.util.Collection;
import java.util.Iterator;

final class CandidateQueue implements CandidateIterator {

    /**
     * Supplies the score used by nextFor and the distance used by nextNearest; the queue itself
     * keeps no geometry.
     */
    private final CandidateProvider owner;
    SegmentList candidates;
    private static final long mask = LongKeyNode.create(4861004761499647658L, -8827486891615242803L, null).mix(179848796641833L);

    /**
     * Each element is wrapped in a new TextPart, so the counts this queue decrements live on its
     * own objects, not on the collection's elements. On abort it returns after the first element,
     * and the list is left unsorted.
     */
    CandidateQueue(CandidateProvider owner, Collection candidates) {
        boolean abort = Graph.abort;
        this.owner = owner;
        this.candidates = new SegmentList();
        Iterator i = candidates.iterator();
        while (i.hasNext()) {
            TextPart r = (TextPart) i.next();
            this.candidates.add(new TextPart(r));
            if (abort) {
                return;
            }
        }
        this.candidates.sort(CandidateProvider.CANDIDATE_ORDER);
    }

    public RankedCandidate next() {
        long stamp = mask ^ 0x2931f72bcdbaL;
        if (candidates.isEmpty()) {
            throw new IllegalStateException("No candidates left");
        } else {
            // The head is the first entry in CANDIDATE_ORDER. With count 1, the decrement gives 0
            // and the cell is removed, so the next call sees the following entry.
            TextPart r = (TextPart) candidates.first();
            --r.count;
            if (r.count <= 0) {
                candidates.removeCell(candidates.firstCell());
            }

            return r;
        }
    }

    /**
     * Takes the highest owner score among candidates allowed for the direction, and ties keep the earlier
     * cell. Throws if none is allowed, even when the queue is not empty.
     */
    public RankedCandidate nextFor(Edge edge, boolean isVertical, int direction) {
        long stamp = mask ^ 0x456853df7a88L;
        boolean abort = Graph.abort;
        if (candidates.isEmpty()) {
            throw new IllegalStateException("No candidates left");
        }
        // Starting below every finite score lets the first allowed candidate win. A score that is
        // never greater, such as NaN, cannot be chosen, and the method then throws.
        double maxScore = -Double.MAX_VALUE;
        ListNode bestSegment = null;
        ListNode s = candidates.firstCell();

        while (s != null) {
            TextPart r = (TextPart) s.getValue();
            LabelCandidate candidate = (LabelCandidate) r.candidate;
            if (abort) {
                break;
            }
            if (candidate.isAllowed(direction)) {
                double score = owner.score(r, edge, isVertical);
                if (score > maxScore) {
                    maxScore = score;
                    bestSegment = s;
                }
            }

            s = s.next();
        }

        if (bestSegment == null) {
            throw new IllegalStateException("No candidates left");
        }
        TextPart r = (TextPart) bestSegment.getValue();
        --r.count;
        if (r.count <= 0) {
            candidates.removeCell(bestSegment);
        }

        return r;
    }

    /**
     * Picks the allowed candidate with the smallest positive distance, and ties keep the earlier
     * cell. A distance of zero or less ends the scan at once. With distances 5, 3, 0 the third is
     * returned, and with 5, 3, 7 the second.
     */
    public RankedCandidate nextNearest(Edge edge, boolean isVertical, double x, double y, int direction) {
        long stamp = mask ^ 0x21379e0045e3L;
        boolean abort = Graph.abort;
        if (candidates.isEmpty()) {
            throw new IllegalStateException("No candidates left");
        }
        // A positive distance is chosen only if it is below this start value, so an infinite or
        // NaN distance is never picked.
        double minVal = Double.MAX_VALUE;
        ListNode bestSegment = null;
        ListNode s = candidates.firstCell();

        while (s != null) {
            TextPart r = (TextPart) s.getValue();
            LabelCandidate candidate = (LabelCandidate) r.candidate;
            if (abort) {
                break;
            }
            if (candidate.isAllowed(direction)) {
                double dist = owner.distance(r, edge, isVertical, x, y);
                if (dist > 0.0D) {
                    if (dist < minVal) {
                        minVal = dist;
                        bestSegment = s;
                    }
                } else {
                    // a candidate without positive distance is taken at once
                    bestSegment = s;
                    break;
                }
            }

            s = s.next();
        }

        // Reached when no candidate passes isAllowed, even though the queue is not empty.
        if (bestSegment == null) {
            throw new IllegalStateException("No candidates left");
        }
        TextPart r = (TextPart) bestSegment.getValue();
        --r.count;
        if (r.count <= 0) {
            candidates.removeCell(bestSegment);
        }

        return r;
    }

}
