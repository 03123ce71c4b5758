package app.geom;

import java.util.ArrayList;

/**
 * A one-dimensional obstacle profile: intervals from..to along the lane, each at a value across
 * it. distanceTo measures from the greatest values of one lane to the least of the other, so min
 * and max segments are kept alike.
 */
public class Lane {

  private final ArrayList intervals = new ArrayList();

  public void addMinSegment(double from, double to, double value) {
    intervals.add(new double[] {from, to, value});
  }

  public void addMaxSegment(double from, double to, double value) {
    addMinSegment(from, to, value);
  }

  public void addMinIntervals(Lane lane) {
    intervals.addAll(lane.intervals);
  }

  public void addMaxIntervals(Lane lane) {
    addMinIntervals(lane);
  }

  /**
   * The smallest other value less this value over the stretches both lanes cover (ends included);
   * infinite when they share none.
   */
  public double distanceTo(Lane other) {
    double distance = Double.POSITIVE_INFINITY;
    for (int i = 0; i < intervals.size(); i++) {
      double[] a = (double[]) intervals.get(i);
      for (int j = 0; j < other.intervals.size(); j++) {
        double[] b = (double[]) other.intervals.get(j);
        if (a[0] <= b[1] && b[0] <= a[1]) distance = Math.min(distance, b[2] - a[2]);
      }
    }
    return distance;
  }
}
