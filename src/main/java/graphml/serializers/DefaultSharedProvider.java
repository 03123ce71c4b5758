package graphml.serializers;

import graphml.SharedProvider;

import java.util.HashMap;

/**
 * The objects shared across one write or read, by key.
 */
class DefaultSharedProvider implements SharedProvider {

  private final HashMap shared = new HashMap();

  public Object get(Object key) {
    return shared.get(key);
  }

  public void put(Object key, Object value) {
    shared.put(key, value);
  }
}
