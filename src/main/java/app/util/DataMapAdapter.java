package app.util;

import app.base.Mapping;

/**
 * A mapping whose getters a subclass overrides; the others give null, 0, 0.0 or false.
 */
public abstract class DataMapAdapter implements Mapping {

  public Object get(Object key) {
    return null;
  }
}
