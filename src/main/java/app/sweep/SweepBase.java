package app.sweep;

/**
 * A track's rectangle: positions lie in [minBound(), maxBound()], extents in [low(), high()].
 * Horizontal tracks take the x extent of a point pair, others the y extent.
 */
abstract class SweepBase {

  private final double high;
  private final double minBound;
  private final double low;
  private final double maxBound;
  final boolean horizontal;

  SweepBase(double high, double minBound, double low, double maxBound, boolean horizontal) {
    this.high = high;
    this.minBound = minBound;
    this.low = low;
    this.maxBound = maxBound;
    this.horizontal = horizontal;
  }

  double minBound() {
    return minBound;
  }

  double maxBound() {
    return maxBound;
  }

  double low() {
    return low;
  }

  double high() {
    return high;
  }
}
