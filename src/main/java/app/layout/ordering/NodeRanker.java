package app.layout.ordering;

/**
 * Holds a ranking of the nodes.
 */
class NodeRanker {
	private final Ranking ranking;

	interface Ranking {
		int getRank(app.base.Attribute node);
	}

	NodeRanker(Ranking ranking) {
		this.ranking = ranking;
	}

	static Ranking getRanking(NodeRanker ranker) {
		return ranker.ranking;
	}
}
