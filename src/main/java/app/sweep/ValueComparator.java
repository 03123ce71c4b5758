/*
 * Orders edges by ascending value, found through two lookups: the edge's attribute value is the
 * key into values, which gives a Chain whose first Sample supplies the number. Each compared edge
 * must have such a chain, and equal values, or a NaN on either side, compare as 0.
 */
package app.sweep;

import app.base.Attribute;
import app.base.Edge;
import app.base.Mapping;
import java.util.Comparator;

class ValueComparator implements Comparator {

  private Attribute attribute;
  private Mapping values;

  public ValueComparator(Attribute attribute, Mapping values) {
    this.attribute = attribute;
    this.values = values;
  }

  public int compare(Object a, Object b) {
    Edge e1 = (Edge) a;
    Edge e2 = (Edge) b;
    Attribute key1 = e1.get(attribute);
    Attribute key2 = e2.get(attribute);
    Chain chain1 = (Chain) values.get(key1);
    Chain chain2 = (Chain) values.get(key2);
    double v1 = ((Sample) chain1.first()).value;
    double v2 = ((Sample) chain2.first()).value;
    return v1 < v2 ? -1 : v1 > v2 ? 1 : 0;
  }
}
