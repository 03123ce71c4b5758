package graphml.serializers;

import app.base.Attribute;
import app.base.Edge;

import java.util.IdentityHashMap;

/**
 * Ids by identity: n, e or o with a running number, the same for an object on each call.
 */
class DefaultOutputProvider implements IdStrategy {

  private final IdentityHashMap ids = new IdentityHashMap();

  public String getId(Object o) {
    String id = (String) ids.get(o);
    if (id == null) {
      id = (o instanceof Attribute ? "n" : o instanceof Edge ? "e" : "o") + ids.size();
      ids.put(o, id);
    }
    return id;
  }
}
