/*
 * Turns any array, primitive ones included, into a list and lets ListSerializer write it.
 */
package graphml.serializers;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Arrays as list values, read back as lists.
 */
class ArraySerializer extends ListSerializer {

  public boolean accepts(Object value) {
    return value != null && value.getClass().isArray();
  }

  public String toText(Object value) {
    // Array.get boxes primitive items, so int[]{1, 2} becomes the list [1, 2].
    ArrayList list = new ArrayList();
    for (int i = 0; i < Array.getLength(value); i++) {
      list.add(Array.get(value, i));
    }
    return super.toText(list);
  }
}
