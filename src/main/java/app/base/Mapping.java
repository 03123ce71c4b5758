package app.base;

/**
 * Read-only data by key. A missing key gives null, 0, 0.0 or false.
 */
public interface Mapping {

  Object get(Object key);

  default int getInt(Object key) {
    Object value = get(key);
    return value == null ? 0 : ((Number) value).intValue();
  }

  default double getDouble(Object key) {
    Object value = get(key);
    return value == null ? 0.0 : ((Number) value).doubleValue();
  }

  default boolean getBool(Object key) {
    return Boolean.TRUE.equals(get(key));
  }
}
