package app.util;

import app.base.Mapping;

public final class ConstantProvider {

  private ConstantProvider() {
  }

  /**
   * Data that gives the value for every key.
   */
  public static Mapping of(Object value) {
    return key -> value;
  }
}
