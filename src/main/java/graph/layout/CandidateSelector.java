/*
 * Picks a LabelCandidate for one end of an edge; the vertical flag selects the source end and
 * false selects the target end. An optional queue of QueueEntry objects, built from ranked
 * candidates and sorted by EntryOrder, carries per-candidate use counts and is also indexed by
 * candidate. selectCandidate gathers candidates from the collector or the node's
 * CandidateProvider, filters them against a PlacementSpec and a desired point, and takes the
 * lowest-cost one through pollBest. pollBest consumes one use of the chosen entry. When nothing
 * usable is found, CandidateDefaults supplies a fallback.
 */
package graph.layout;

import app.base.Attribute;
import app.base.Edge;
import app.base.Mapping;
import app.base.SegmentList;
import graph.geom.Point2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class CandidateSelector {

    /**
     * The queue and the map hold the same QueueEntry objects, so a count decremented through the
     * map is seen in queue order too. The queue order decides which candidates prioritize keeps.
     */
    private final SegmentList queue = new SegmentList( );
    private final HashMap entriesByCandidate = new HashMap();

    public CandidateSelector() {
        this(null);
    }

    /**
     * Builds one entry per ranked candidate and sorts them by EntryOrder. The no-argument
     * constructor passes null, so its queue stays empty. When abort is set, this returns after the
     * first entry, before sorting.
     */
    CandidateSelector(Iterator rs) {
        boolean abort = Graph.abort;
        if (rs != null) {
            while (rs.hasNext()) {
                RankedCandidate r = (RankedCandidate) rs.next();
                QueueEntry entry = new QueueEntry(r);
                queue.add(entry);
                entriesByCandidate.put(r.getCandidate(), entry);
                if (abort) return;
            }
            queue.sort(new EntryOrder());
        }
    }

    private LabelCandidate selectCandidate(Edge edge, boolean vertical, Graph g, CandidateCollector collector) {
        PlacementSpec desc = createFilter(edge, g, vertical);
        // The desired point comes from the collector's source points when vertical and its target
        // points otherwise. CandidateDefaults supplies it when the edge has no entry.
        Point2 desired = (Point2) (vertical ? CandidateCollector.sourcePoints(collector).get(edge) : CandidateCollector.targetPoints(collector).get(edge));
        if (desired == null) {
            desired = CandidateDefaults.defaultPoint(edge, g, vertical);
        }
        Collection candidates = collectCandidates(edge, g, vertical, collector);
        if (candidates != null && !candidates.isEmpty()) {
            Collection filteredCandidates = filterCandidates(candidates, desc, desired);
            // When the spec rejects every candidate, the unfiltered set is narrowed to queued
            // candidates. If pollBest still finds none, the default fallback is used.
            if (filteredCandidates.isEmpty()) {
                Collection queueSorted = prioritize(candidates);
                LabelCandidate candidate = pollBest(queueSorted);
                if (candidate == null) {
                    return CandidateDefaults.fallbackCandidate(desc, g, edge, vertical, collector);
                }
                return candidate;
            }
            // With no spec, the filtered list holds every candidate. For a prioritized edge,
            // candidates known to the queue are tried first, and the full filtered list is used
            // only if that yields nothing.
            if (desc == null
                    && CandidateCollector.isPrioritized(collector, edge, vertical)) {
                Collection queueSorted = prioritize(candidates);
                LabelCandidate candidate = pollBest(queueSorted);
                if (candidate != null) {
                    return candidate;
                }
            }
            return pollBest(filteredCandidates);
        }
        return CandidateDefaults.fallbackCandidate(desc, g, edge, vertical, collector);
    }

    private static PlacementSpec createFilter(Edge edge, Graph g, boolean vertical) {
        return vertical ? PlacementSpec.atSource(g, edge) : PlacementSpec.atTarget(g, edge);
    }

    /**
     * With a null spec every candidate is kept. On abort the loop stops after the first kept
     * candidate.
     */
    private Collection filterCandidates(Collection candidates, PlacementSpec desc, Point2 desired) {
        boolean abort = Graph.abort;
        Iterator i = candidates.iterator();
        Collection retval = new ArrayList();
        while (i.hasNext()) {
            LabelCandidate candidate = (LabelCandidate) i.next();
            if (desc != null && !this.matches(candidate, desc, desired)) continue;
            retval.add(candidate);
            if (abort) break;
        }
        return retval;
    }

    /**
     * An empty queue returns the input collection itself. Otherwise it returns only the candidates
     * that have a queue entry, in queue order. With queue [A, B, C] and candidates {C, D, A}, the
     * result is [A, C] and D is dropped.
     */
    private Collection prioritize(Collection candidates) {
        boolean abort = Graph.abort;
        ArrayList sorted = new ArrayList();
        if (queue.isEmpty()) {
            return candidates;
        } else {
            HashSet candidateSet = new HashSet(candidates);
            Iterator i = queue.iterator();
            while (i.hasNext()) {
                QueueEntry entry = (QueueEntry) i.next();
                LabelCandidate candidate = QueueEntry.candidateOf(entry);
                if (!candidateSet.contains(candidate)) continue;
                sorted.add(candidate);
                if (abort) break;
            }
            return sorted;
        }
    }

    /**
     * Position matching uses exact equality of the anchor coordinates, so a candidate with no
     * position fails whenever the spec requires one. The region must equal the spec's region
     * unless any region is accepted.
     */
    private boolean matches(LabelCandidate candidate, PlacementSpec desc, Point2 desired) {
        int region = candidate.getRegion((byte) 0);
        double cx = candidate.hasPosition() ? candidate.getAnchorX((byte) 0, 4) : 0.0D;
        double cy = candidate.hasPosition() ? candidate.getAnchorY((byte) 0, 4) : 0.0D;
        return (!desc.requiresPosition() || candidate.hasPosition() && cx == desired.x && cy == desired.y)
                && (desc.anyRegion() || region == desc.getRegion());
    }

    /**
     * Returns the candidate with the lowest getCost by maximising its negation, so ties keep the
     * earlier one: costs 4, 2, 2 select the second. A candidate with no queue entry is always
     * eligible. A candidate whose entry count is zero or below is skipped.
     */
    private LabelCandidate pollBest(Collection candidates) {
        boolean abort = Graph.abort;
        double maxCost = -Double.MAX_VALUE;
        LabelCandidate best = null;
        Iterator i = candidates.iterator();
        QueueEntry polled;
        while (true) {
            if (i.hasNext()) {
                LabelCandidate candidate = (LabelCandidate) i.next();
                QueueEntry entry = (QueueEntry) entriesByCandidate.get(candidate);
                polled = entry;
                if (abort) {
                    break;
                }
                // entries whose uses are spent are skipped
                if (entry == null || entry.count > 0) {
                    double cost = -candidate.getCost();
                    boolean better = cost > maxCost;
                    if (better) {
                        best = candidate;
                        maxCost = cost;
                    }
                }
                continue;
            }
            // After the scan, the winner's entry loses one use and leaves the queue when spent. A
            // winner without an entry changes nothing.
            polled = (QueueEntry) entriesByCandidate.get(best);
            break;
        }
        if (polled != null) {
            --polled.count;
            if (polled.count <= 0) {
                queue.remove(polled);
            }
        }
        return best;
    }

    /**
     * The collector's mapping for the chosen end is used first. Only if it is missing, or holds no
     * candidates for the edge, are the candidates taken from the end node's CandidateProvider. The
     * result is null when neither source exists.
     */
    private static Collection collectCandidates(Edge edge, Graph g, boolean isVertical, CandidateCollector collector) {
        boolean abort = Graph.abort;
        Mapping assignment = isVertical ? collector.getSourceCandidates() : collector.getTargetCandidates();
        Collection candidates = null;
        if (assignment != null) {
            candidates = (Collection) assignment.get(edge);
        }

        if (candidates == null || candidates.isEmpty()) {
            Attribute source = isVertical ? edge.source() : edge.target();
            CandidateProvider provider = findCandidateSource(source, g);
            if (provider != null) {
                candidates = new ArrayList();
                Iterator i1 = provider.candidates();
                while (i1.hasNext()) {
                    RankedCandidate r = (RankedCandidate) i1.next();
                    if (abort) return candidates;
                    candidates.add(r.getCandidate());
                }
            }
        }

        return candidates;
    }

    private static CandidateProvider findCandidateSource(Attribute key, Graph g) {
        CandidateProvider retval = null;
        // The providers are looked up per end node in the graph mapping under CANDIDATES_KEY, and
        // the result is null when the graph has no such mapping.
        Mapping mapping = g.getMapping(CandidateProvider.CANDIDATES_KEY);
        if (mapping != null) {
            retval = (CandidateProvider) mapping.get(key);
        }

        return retval;
    }

    final static LabelCandidate selectCandidateVia(CandidateSelector selector, Edge edge, boolean vertical, Graph g, CandidateCollector collector) {
        return selector.selectCandidate(edge, vertical, g, collector);
    }

}
