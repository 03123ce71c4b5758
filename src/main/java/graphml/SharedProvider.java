package graphml;

/**
 * Bound under this class on output and input: objects shared across a write or a read, by key.
 */
public interface SharedProvider {

  Object get(Object key);

  void put(Object key, Object value);
}
