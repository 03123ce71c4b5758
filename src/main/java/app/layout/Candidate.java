package app.layout;

/**
 * A placement candidate: its start and end on a side of a layer, once placed.
 */
public interface Candidate {

	boolean isPlaced();

	double getStart(byte side, int layer);

	double getEnd(byte side, int layer);
}
