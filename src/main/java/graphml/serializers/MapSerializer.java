package graphml.serializers;

import java.util.Map;

/**
 * Maps as map values: key=value entries separated by commas.
 */
class MapSerializer extends ListSerializer {

  public boolean accepts(Object value) {
    return value instanceof Map;
  }

  public String getType(Object value) {
    return "map";
  }

  public String toText(Object value) {
    return super.toText(((Map) value).entrySet());
  }
}
