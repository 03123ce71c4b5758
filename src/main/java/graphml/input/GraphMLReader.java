/*
 * Reads a GraphML document in two passes. First it records every key element by id, reads the top
 * graph's data, and walks nodes depth-first through nested graphs, recording each node under its
 * id attribute. Then it finds every edge element anywhere in the document and connects the
 * recorded nodes. Nodes and edges are made by the GraphElementCreator, data goes to the
 * InputHandlers, and each nested graph's nodes are reported to the graph handlers. Handlers,
 * deserializers and lookups must be added before read.
 */
package graphml.input;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.NodeCursor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads GraphML into a graph; it is the context of the read.
 */
public class GraphMLReader extends ParseContext {

  private final List inputHandlers = new ArrayList();
  private final List graphHandlers = new ArrayList();
  /**
   * A later key element with the same id replaces an earlier one.
   */
  private final HashMap keys = new HashMap();
  /**
   * Holds nodes from all nesting levels in one map, so an edge can join nodes in different nested
   * graphs; a duplicate id keeps the last node.
   */
  private final HashMap nodes = new HashMap();

  public GraphMLReader(BaseGraph graph) {
    super(graph);
  }

  public void addInputHandler(InputHandler handler) {
    inputHandlers.add(handler);
  }

  /** Deserializers are tried in the order they were added. */
  public void addDeserializer(ObjectDeserializer deserializer) {
    deserializers.add(deserializer);
  }

  public void addLookup(Class key, Object value) {
    lookups.put(key, value);
  }

  /** The DeserializationHandlers told of each nested graph, in order. */
  public List getGraphHandlers() {
    return graphHandlers;
  }

  /** Reads all nodes (with nested graphs), then all edges, each with its data. */
  public void read(InputStream in, GraphElementCreator creator) throws GraphMLParseException {
    Element root = NodeUtil.parse(in).getDocumentElement();
    for (Iterator it = NodeUtil.children(root, "key").iterator(); it.hasNext(); ) {
      Element key = (Element) it.next();
      keys.put(key.getAttribute("id"), key);
    }
    // Only the first graph child of the root is read; with none, get(0) throws
    // IndexOutOfBoundsException.
    Element graph = (Element) NodeUtil.children(root, "graph").get(0);
    readData(graph, getGraph());
    readNodes(graph, null, creator);
    // getElementsByTagNameNS searches the whole subtree, so edges inside nested graphs are read
    // too, and all of them only after every node exists.
    NodeList edges = root.getElementsByTagNameNS(root.getNamespaceURI(), "edge");
    for (int i = 0; i < edges.getLength(); i++) {
      Element edge = (Element) edges.item(i);
      Attribute source = (Attribute) nodes.get(edge.getAttribute("source"));
      Attribute target = (Attribute) nodes.get(edge.getAttribute("target"));
      // An edge naming an id that no node has fails the whole read.
      if (source == null || target == null) {
        throw new GraphMLParseException("edge between unknown nodes: " + edge.getAttribute("id"));
      }
      readData(edge, creator.createEdge(this, source, target, edge));
    }
  }

  private List readNodes(Element graph, Attribute owner, GraphElementCreator creator) throws GraphMLParseException {
    List made = new ArrayList();
    for (Iterator it = NodeUtil.children(graph, "node").iterator(); it.hasNext(); ) {
      Element element = (Element) it.next();
      Attribute node = creator.createNode(this, owner, element);
      nodes.put(element.getAttribute("id"), node);
      made.add(node);
      readData(element, node);
      for (Iterator sub = NodeUtil.children(element, "graph").iterator(); sub.hasNext(); ) {
        // Handlers hear of a nested graph only after its nodes, and those of any deeper graphs,
        // have been made.
        List children = readNodes((Element) sub.next(), node, creator);
        for (Iterator h = graphHandlers.iterator(); h.hasNext(); ) {
          ((DeserializationHandler) h.next()).setNodes(this, node, new NodeCursor(children));
        }
      }
    }
    return made;
  }

  /** Each &lt;data&gt; of a declared key goes to the first handler that accepts the key. */
  private void readData(Element element, Object item) throws GraphMLParseException {
    for (Iterator it = NodeUtil.children(element, "data").iterator(); it.hasNext(); ) {
      Element data = (Element) it.next();
      Element key = (Element) keys.get(data.getAttribute("key"));
      for (Iterator h = inputHandlers.iterator(); key != null && h.hasNext(); ) {
        InputHandler handler = (InputHandler) h.next();
        if (handler.accepts(key)) {
          handler.read(this, item, key, data);
          break;
        }
      }
    }
  }
}
