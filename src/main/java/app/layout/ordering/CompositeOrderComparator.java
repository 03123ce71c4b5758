package app.layout.ordering;

import java.util.Comparator;

/**
 * An edge comparator that combines node positions, node order and several tie breakers.
 */
final class CompositeOrderComparator implements Comparator, app.util.SortKey {
	private final Comparator edgeComparator;

	private final Comparator nodeComparator;

	private final Comparator firstTieBreaker;

	private final Comparator secondTieBreaker;

	private final Comparator thirdTieBreaker;

	/**
	 * Not final, unlike the other comparators, so it can be replaced through the setter between
	 * sorts.
	 */
	private Comparator fallbackComparator;

	private final int[] positions;

	private final LayoutDataProvider dataProvider;

	/**
	 * Creates a new composite edge order comparator.
	 * 
	 * @param positions
	 *            the positions of the nodes, indexed by node index; a negative entry marks a node outside the
	 *            current node.
	 * @param edgeComparator
	 *            an edge comparator.
	 * @param nodeComparator
	 *            a comparator which orders the adjacent nodes.
	 * @param firstTieBreaker
	 *            the edge comparator used together with the node positions.
	 * @param secondTieBreaker
	 *            the edge comparator applied next.
	 * @param thirdTieBreaker
	 *            the edge comparator applied when the target nodes are equal.
	 * @param fallbackComparator
	 *            the edge comparator applied when all others are undecided.
	 * @param dataProvider
	 *            a dataProvider providing access to edge layouts.
	 */
	CompositeOrderComparator(int[] positions, Comparator edgeComparator, Comparator nodeComparator,
			Comparator firstTieBreaker, Comparator secondTieBreaker, Comparator thirdTieBreaker,
			Comparator fallbackComparator, LayoutDataProvider dataProvider) {
		this.positions = positions;
		this.dataProvider = dataProvider;
		this.edgeComparator = edgeComparator;
		this.nodeComparator = nodeComparator;
		this.firstTieBreaker = firstTieBreaker;
		this.secondTieBreaker = secondTieBreaker;
		this.fallbackComparator = fallbackComparator;
		this.thirdTieBreaker = thirdTieBreaker;
	}

	public Comparator getFallbackComparator() {
		return fallbackComparator;
	}

	public void setFallbackComparator(Comparator fallbackComparator) {
		this.fallbackComparator = fallbackComparator;
	}

	/*
	 * Compares by the first tie breaker at the node positions, then by the second tie breaker. Edges whose target lies
	 * outside the current node are ordered by the source node of their partner edge. Remaining ties are broken by the
	 * target nodes, the third tie breaker, the fallback comparator and finally the edge indices.
	 */
	public int compare(Object first, Object second) {
		app.base.Edge e = (app.base.Edge) first;
		app.base.Edge f = (app.base.Edge) second;
		app.base.Attribute eSource = e.source();
		app.base.Attribute fSource = f.source();
		int result = EdgeOrders.compareAtPositions(e, f, firstTieBreaker, positions, dataProvider);
		if (result == 0) {// edges are equivalent according to the first tie breaker
			final int tieResult = secondTieBreaker.compare(e, f);
			if (tieResult == 0) {
				app.base.Attribute eTarget = e.target();
				app.base.Attribute fTarget = f.target();
				// A negative position means the node lies outside the current node.
				boolean eTargetInside = positions[eTarget.index()] >= 0;
				boolean fTargetInside = positions[fTarget.index()] >= 0;
				if (!eTargetInside) {// target of the first edge lies outside the current node
					// The partner edge is preferred; without one the original edge is used, and
					// its source locates the outside end.
					app.base.Edge ePartner = (e.getPartner() == null) ? e.getOriginal() : e.getPartner();
					app.base.Attribute ePartnerSource = ePartner.source();
					if (fTargetInside) {
						// When only e leaves the current node, the result compares e's partner
						// source with e's own source, and nothing of f is consulted.
						return nodeComparator.compare(ePartnerSource, eSource);
					} 
					app.base.Edge fPartner = (f.getPartner() == null) ? f.getOriginal() : f.getPartner();
					app.base.Attribute fPartnerSource = fPartner.source();
					final int sDiff = nodeComparator.compare(eSource, ePartnerSource);
					final int tDiff = nodeComparator.compare(fSource, fPartnerSource);
					// Opposite signs decide at once: 1 when e's source precedes its partner source
					// but f's source follows its partner's, -1 in the mirrored case. A zero sDiff
					// takes the else branch.
					if (sDiff < 0) {
						if (tDiff > 0) {
							return 1;
						}
					} else {
						if (tDiff < 0) {
							return -1;
						}
					}
					int partnerSourceOrder = nodeComparator.compare(fPartnerSource, ePartnerSource);
					if (partnerSourceOrder == 0) {
						// The partner edges are compared in reverse order, f's partner before e's.
						int nodeOrderResult = firstTieBreaker.compare(fPartner, ePartner);
						if (nodeOrderResult == 0) {
							int tie2 = secondTieBreaker.compare(fPartner, ePartner);
							if (tie2 == 0) {
								// Multiplying by sDiff flips the index order when e's source
								// follows its partner source. Target indices 3 and 5 with sDiff -1
								// give -1 * -1 = 1. A zero sDiff yields 0.
								return app.util.MathUtil.compare(eTarget.index(), fTarget.index()) * sDiff;
							}
							return tie2;
						}
						return nodeOrderResult;
					}
					return partnerSourceOrder;
				} 				// only the target of the second edge lies outside the current node
				else if (!fTargetInside) {
					app.base.Attribute fPartnerSource = (f.getPartner() == null) ? f.getOriginal().source() : f.getPartner().source();
					// Only f leaves the current node, so f's source is compared with its partner's
					// source.
					return nodeComparator.compare(fSource, fPartnerSource);
				} 
				// both targets lie in the current node
				result = nodeComparator.compare(eTarget, fTarget);
				
				if (result == 0) {
					final int order = thirdTieBreaker.compare(e, f);					
					if (order == 0) {
						final int fallbackResult = fallbackComparator.compare(e, f);
						if (fallbackResult == 0) {
							// Edge indices give the last tie break after every comparator has
							// returned 0.
							return app.util.MathUtil.compare(e.index(), f.index());
						}
						return fallbackResult;
					}
					return order;
				}				
				return result;
			}
			
			return tieResult;
		} 
		
		return result;
	}
}
