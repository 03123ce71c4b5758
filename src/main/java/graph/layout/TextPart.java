package graph.layout;

/**
 * A candidate with its rank, which is also the number of times it may be used.
 */
class TextPart implements RankedCandidate {

    final LabelCandidate candidate;
    private final int rank;
    int count;

    TextPart(LabelCandidate candidate, int rank) {
        this.candidate = candidate;
        this.rank = rank;
        this.count = rank;
    }

    TextPart(TextPart other) {
        this(other.candidate, other.rank);
        this.count = other.count;
    }

    public LabelCandidate getCandidate() {
        return this.candidate;
    }

    public int getRank() {
        return this.rank;
    }
}
