package app.base;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nodes, edges and data maps stored by key. A missing key gives null.
 */
public class BaseGraph {

  private final ArrayList nodeList = new ArrayList();
  private final KeySet edgeList = new KeySet();
  private final HashMap mappings = new HashMap();

  public Attribute createNode() {
    Attribute node = new Attribute(this, nodeList.size());
    nodeList.add(node);
    return node;
  }

  public Edge createEdge(Attribute source, Attribute target) {
    Edge edge = new Edge(this, source, target, edgeList.size());
    edgeList.add(edge);
    return edge;
  }

  public NodeCursor nodes() {
    return new NodeCursor(nodeList);
  }

  public EdgeCursor edgeCursor() {
    return edgeList.cursor();
  }

  public Mapping getMapping(Object key) {
    return (Mapping) mappings.get(key);
  }

  public void addMapping(Object key, Mapping mapping) {
    mappings.put(key, mapping);
  }

  public void removeMapping(Object key) {
    mappings.remove(key);
  }

  /**
   * A fresh map for node or edge keys; it is not registered under any key.
   */
  public PropertyMap createPropertyMap() {
    return new PropertyMap();
  }

  /**
   * Gives back a map from createPropertyMap; the graph holds no reference to it.
   */
  public void releaseMap(PropertyMap map) {
    map.clear();
  }
}
