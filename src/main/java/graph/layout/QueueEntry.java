package graph.layout;

/**
 * A candidate's place in CandidateSelector's queue; its count starts at the rank.
 */
class QueueEntry {

    final RankedCandidate ranked;
    int count;

    QueueEntry(RankedCandidate ranked) {
        this.ranked = ranked;
        this.count = ranked.getRank();
    }

    static LabelCandidate candidateOf(QueueEntry entry) {
        return entry.ranked.getCandidate();
    }
}
