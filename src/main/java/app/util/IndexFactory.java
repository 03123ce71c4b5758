package app.util;

import app.base.PropertyMap;

public final class IndexFactory {

  private IndexFactory() {
  }

  /**
   * A fresh index: an int per key, 0 for a missing key.
   */
  public static PropertyMap newIndex() {
    return new PropertyMap();
  }
}
