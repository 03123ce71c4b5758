package app.base;

import java.util.HashMap;

/**
 * Writable data by key, backed by a hash map.
 */
public class PropertyMap extends HashMap implements Mapping {

  public void setInt(Object key, int value) {
    put(key, value);
  }

  public void setBool(Object key, boolean value) {
    put(key, value);
  }
}
