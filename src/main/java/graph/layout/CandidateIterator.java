package graph.layout;

import app.base.Edge;

interface CandidateIterator {

    RankedCandidate next();

    RankedCandidate nextFor(Edge edge, boolean isVertical, int cdir);

    RankedCandidate nextNearest(Edge edge, boolean isVertical, double craterX, double craterY, int cdir);
}
