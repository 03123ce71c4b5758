/*
 * A single double value, set once at construction, never changed.
 */
package app.sweep;

class Sample {

  final double value;

  Sample(double value) {
    this.value = value;
  }
}
