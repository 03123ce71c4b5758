package app.layout.ordering;

import java.util.Comparator;

/**
 * Orders index tracks by their track's position, then by their own position.
 */
class TrackOrderComparator implements Comparator {

	public int compare(Object first, Object second) {
		IndexTrack t1 = (IndexTrack) first;
		IndexTrack t2 = (IndexTrack) second;
		int result = app.util.MathUtil.compare(t1.getTrack().getPosition(), t2.getTrack().getPosition());
		return result != 0 ? result : app.util.MathUtil.compare(t1.getPosition(), t2.getPosition());
	}
}
