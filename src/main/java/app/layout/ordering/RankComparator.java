/*
 * Orders nodes by ascending rank, looking up the owner's ranking again on each comparison rather
 * than keeping a copy.
 */
package app.layout.ordering;

import java.util.Comparator;

/**
 * Compares nodes through their rank.
 */
class RankComparator implements Comparator {

	private final NodeRanker owner;

	RankComparator(NodeRanker owner) {
		this.owner = owner;
	}

	public int compare(Object obj1, Object obj2) {
		// Nodes of equal rank compare as 0, and both arguments must be Attributes for the casts to
		// succeed.
		return app.util.MathUtil.compare(NodeRanker.getRanking(owner).getRank((app.base.Attribute) obj1), NodeRanker.getRanking(owner).getRank((app.base.Attribute) obj2));
	}
}
