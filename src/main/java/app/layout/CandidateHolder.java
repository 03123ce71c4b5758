package app.layout;

/**
 * Gives access to the placement Candidate that the implementing object holds.
 */
public interface CandidateHolder {

	Candidate getCandidate();
}
