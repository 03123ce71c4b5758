package app.sweep;

/**
 * The mask is never set, so the branches it guards do not run.
 */
final class Flags {

  static int mask;

  private Flags() {
  }
}
