package app.table;

import java.util.ArrayList;
import java.util.Collection;

final class GraphUtils {

  private GraphUtils() {
  }

  /**
   * The labels of the node realizer the port belongs to; empty for a port of none.
   */
  static Collection getOwners(PortLabel port) {
    ArrayList owners = new ArrayList();
    for (int i = 0; port.owner != null && i < port.owner.size(); i++) owners.add(port.owner.get(i));
    return owners;
  }
}
