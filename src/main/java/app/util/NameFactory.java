package app.util;

public final class NameFactory {

  private NameFactory() {
  }

  /**
   * A new name per label and suffix, for example "a#0".
   */
  public static Object create(Object label, String suffix) {
    return label + "#" + suffix;
  }
}
