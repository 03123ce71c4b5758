package app.sweep;

/**
 * An immutable sweep event: its type, its interval lo..hi and what it carries.
 */
class SweepEvent {

  private final byte type;
  private final double lo;
  private final double hi;
  private final Object payload;

  SweepEvent(byte type, double lo, double hi, Object payload) {
    this.type = type;
    this.lo = lo;
    this.hi = hi;
    this.payload = payload;
  }

  byte type() {
    return type;
  }

  Object payload() {
    return payload;
  }

  static double lo(SweepEvent e) {
    return e.lo;
  }

  static double hi(SweepEvent e) {
    return e.hi;
  }
}
