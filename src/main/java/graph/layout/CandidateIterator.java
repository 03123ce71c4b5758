/*
 * Yields RankedCandidates: the next overall, the next for an edge and direction, or the nearest to
 * a given point.
 */
package graph.layout;

import app.base.Edge;

interface CandidateIterator {

    RankedCandidate next();

    RankedCandidate nextFor(Edge edge, boolean isVertical, int direction);

    RankedCandidate nextNearest(Edge edge, boolean isVertical, double x, double y, int direction);
}
