package graph.layout;

import java.util.Comparator;

/**
 * Orders queue entries as CANDIDATE_ORDER orders their candidates.
 */
class EntryOrder implements Comparator {

    public int compare(Object o1, Object o2) {
        return CandidateProvider.CANDIDATE_ORDER.compare(((QueueEntry) o1).ranked, ((QueueEntry) o2).ranked);
    }
}
