/*
 * Writes any java.util.List as a "list" value whose text is the elements' string forms joined by
 * commas.
 */
package graphml.serializers;

import java.util.Collection;
import java.util.Iterator;

/**
 * Lists as list values: the elements' texts separated by commas.
 */
class ListSerializer implements AttributeSerializer {

  public boolean accepts(Object value) {
    return value instanceof java.util.List;
  }

  public String getType(Object value) {
    return "list";
  }

  public String toText(Object value) {
    StringBuilder text = new StringBuilder();
    for (Iterator it = ((Collection) value).iterator(); it.hasNext(); ) {
      // Puts a comma after every element but the last, so [a, b] gives "a,b" and an empty
      // collection gives "". toText takes any Collection, which MapSerializer relies on when it
      // passes an entry set.
      text.append(it.next()).append(it.hasNext() ? "," : "");
    }
    return text.toString();
  }
}
