package app.sweep;

/**
 * An estimated coordinate: a value at a position.
 */
class EstPoint {

  final double position;
  final double value;

  EstPoint(double position, double value) {
    this.position = position;
    this.value = value;
  }
}
