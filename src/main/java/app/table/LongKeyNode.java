package app.table;

/**
 * What is left of a scheme that hid strings: it only combines its numbers and decodes nothing.
 */
public final class LongKeyNode {

  private final long value;

  private LongKeyNode(long value) {
    this.value = value;
  }

  public static LongKeyNode create(long a, long b, Object unused) {
    return new LongKeyNode(a ^ b);
  }

  public long mix(long c) {
    return value ^ c;
  }
}
