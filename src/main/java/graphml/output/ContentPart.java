package graphml.output;

import app.base.BaseGraph;

import java.util.HashMap;
import java.util.List;

/**
 * The context of a write. A child context (ContentWriter) shares its parent's writer, graph and
 * lookups, and has its own properties over its parent's.
 */
public class ContentPart {

  private final ContentPart parent;
  private final HashMap properties = new HashMap();

  protected ContentPart(ContentPart parent) {
    this.parent = parent;
  }

  /** The value bound to the key with GraphMLWriter.addLookup, or null. */
  public Object lookup(Class key) {
    return parent.lookup(key);
  }

  public BaseGraph getGraph() {
    return parent.getGraph();
  }

  public PortPart getWriter() {
    return parent.getWriter();
  }

  /** The node, edge or graph whose &lt;data&gt; is being written. */
  public Object getItem() {
    return parent.getItem();
  }

  /** The ObjectSerializers in the order they are tried. */
  List getSerializers() {
    return parent.getSerializers();
  }

  public Object getProperty(String key) {
    return properties.containsKey(key) || parent == null ? properties.get(key) : parent.getProperty(key);
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }
}
