/*
 * Reads a "map" value by letting ListDeserializer split the text at commas, then splitting each
 * item into key and value at its first "=".
 */
package graphml.serializers;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Map values: key=value texts, in their order.
 */
class MapDeserializer extends ListDeserializer {

  public boolean accepts(String type) {
    return "map".equals(type);
  }

  public Object fromText(String type, String text) {
    LinkedHashMap map = new LinkedHashMap();
    for (Iterator it = ((java.util.List) super.fromText(type, text)).iterator(); it.hasNext(); ) {
      String[] entry = ((String) it.next()).split("=", 2);
      // An item without "=" maps its key to null, so "a=1,b=x=y,c" gives {a=1, b=x=y, c=null}, in
      // that order.
      map.put(entry[0], entry.length > 1 ? entry[1] : null);
    }
    return map;
  }
}
