package graphml.input;

import app.base.BaseGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Node;

/**
 * The context of a read: the graph, the lookups, the properties and the ObjectDeserializers.
 */
public class ParseContext {

  public static final String IGNORE_UNKNOWN_REALIZERS =
      "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS";

  private final BaseGraph graph;
  final HashMap lookups = new HashMap();
  final List deserializers = new ArrayList();
  private final HashMap properties = new HashMap();

  ParseContext(BaseGraph graph) {
    this.graph = graph;
  }

  public BaseGraph getGraph() {
    return graph;
  }

  /** The value bound to the key with GraphMLReader.addLookup, or null. */
  public Object lookup(Class key) {
    return lookups.get(key);
  }

  public Object getProperty(String key) {
    return properties.get(key);
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  /**
   * Reads the first element at or after node with the first deserializer that handles it; null
   * if there is none. Unhandled: null when context's IGNORE_UNKNOWN_REALIZERS is true, else fails.
   */
  public Object deserialize(ParseContext context, Node node, Class type) throws GraphMLParseException {
    node = NodeUtil.normalize(node);
    if (node == null) return null;
    DeserializationEvent event = new DeserializationEvent(this, context, node, type);
    for (Iterator it = deserializers.iterator(); it.hasNext() && !event.isHandled(); ) {
      ((ObjectDeserializer) it.next()).deserialize(event);
    }
    if (!event.isHandled() && !Boolean.TRUE.equals(context.getProperty(IGNORE_UNKNOWN_REALIZERS))) {
      throw new GraphMLParseException("no deserializer for " + node.getNodeName());
    }
    return event.getResult();
  }
}
