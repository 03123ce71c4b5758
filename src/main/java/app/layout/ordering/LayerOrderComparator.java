package app.layout.ordering;

/**
 * Compares nodes by the sort mode of their candidates and then by the candidates' positions in that mode.
 */
class LayerOrderComparator extends OrientationComparator {

	private final app.base.Mapping mapping;
	private final SweepContext context;

	/**
	 * Constructs a new layer order comparator.
	 * 
	 * @param context
	 *            Context which describes the current iteration.
	 * @param mapping
	 *            maps each node to its candidate or to a holder of its candidate
	 */
	LayerOrderComparator(SweepContext context, app.base.Mapping mapping) {
		// The mode passed here is never used by compare below, which supplies each pair's sort
		// mode itself.
		super(context, 0);
		this.context = context;
		this.mapping = mapping;
	}

	// Resolves the candidate stored for a node, unwrapping a holder if necessary
	private app.layout.Candidate candidateOf(app.base.Attribute node) {
		final Object obj = mapping.get(node);
		return obj instanceof app.layout.CandidateHolder ? ((app.layout.CandidateHolder) obj).getCandidate() : (app.layout.Candidate) obj;
	}

	public int compare(Object first, Object second) {
		final app.layout.Candidate ac1 = candidateOf((app.base.Attribute) first);
		final app.layout.Candidate ac2 = candidateOf((app.base.Attribute) second);

		// Two nodes mapped to the same candidate object compare equal.
		if (ac1 == ac2)
			return 0; // only for same comparator candidate objects

		final int forward = 1;
		final int backward = 2;
		final int sign = 1;
		final int single = 4;
		final int unplaced = 8;
		final int position = 2;
		// The constants are passed to getSortMode as they stand. Its result is both the primary
		// key and the mode for compareByMode, which handles 0, 1 and 3 and sorts any other value
		// by descending start.
		final int mode1 = context.getSortMode(forward, backward, sign, single, unplaced, position, ac1);
		final int mode2 = context.getSortMode(forward, backward, sign, single, unplaced, position, ac2);

		if (mode1 != mode2)
			return app.util.MathUtil.compare(mode1, mode2);

		// With equal sort modes, the candidates' positions in that mode decide.
		return compareByMode(ac1, ac2, mode1);
	}

}
