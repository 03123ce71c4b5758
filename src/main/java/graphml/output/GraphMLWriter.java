/*
 * Writes the graph as GraphML in UTF-8 through a StAX writer that repairs namespaces. write emits
 * one key element per OutputHandler, with ids d0, d1 and so on by add order, then the top graph:
 * its data, then its nodes, each with its data and any nested graph, and at top level alone every
 * edge. The graph handlers pick each graph's nodes, and data comes from the handlers whose scope
 * matches. Handlers must be added before write, since key ids are positions in the handler list.
 */
package graphml.output;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.NodeCursor;
import graphml.serializers.IdStrategy;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * Writes a graph as GraphML; it is the root context of the write.
 */
public class GraphMLWriter extends ContentPart {

  public static final String NS = "http://graphml.graphdrawing.org/xmlns";

  private final BaseGraph graph;
  private final PortPart part;
  private final HashMap lookups = new HashMap();
  private final List serializers = new ArrayList();
  private final List handlers = new ArrayList();
  private final List graphHandlers = new ArrayList();
  private Object item;

  public GraphMLWriter(BaseGraph graph, OutputStream out) {
    // The root has no parent and overrides every delegating getter, so getProperty reads only its
    // own map.
    super(null);
    this.graph = graph;
    XMLOutputFactory factory = XMLOutputFactory.newInstance();
    factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
    try {
      part = new PortPart(factory.createXMLStreamWriter(out, "UTF-8"));
    } catch (XMLStreamException e) {
      // A stream writer that cannot be created is rethrown unchecked, so the constructor declares
      // no exception.
      throw new IllegalStateException(e);
    }
  }

  public Object lookup(Class key) {
    return lookups.get(key);
  }

  public BaseGraph getGraph() {
    return graph;
  }

  public PortPart getWriter() {
    return part;
  }

  public Object getItem() {
    return item;
  }

  List getSerializers() {
    return serializers;
  }

  public void addLookup(Class key, Object value) {
    lookups.put(key, value);
  }

  /** Serializers are tried in the order they were added. */
  public void addSerializer(ObjectSerializer serializer) {
    serializers.add(serializer);
  }

  public void addOutputHandler(OutputHandler handler) {
    handlers.add(handler);
  }

  /** The SerializationHandlers asked for the nodes of each graph, in order. */
  public List getGraphHandlers() {
    return graphHandlers;
  }

  public void write() throws GraphMLWriteException {
    part.writeStartDocument(NS);
    part.writeStartElement("graphml", NS);
    for (int i = 0; i < handlers.size(); i++) {
      OutputHandler handler = (OutputHandler) handlers.get(i);
      part.writeStartElement("key", NS);
      // The key id is the handler's index, the same id writeData uses for its values; the third
      // handler, for example, gets d2.
      part.writeTextAttribute("id", "d" + i);
      part.writeTextAttribute("for", handler.getScope());
      for (Iterator it = handler.getDataKeys().iterator(); it.hasNext(); ) {
        part.writeAttribute((KeyAttribute) it.next());
      }
      part.writeEndElement();
    }
    writeGraph(null, nodesOf(null));
    part.writeEndElement();
    part.flush();
  }

  /** The top graph (owner null) holds the graph data and all edges. */
  private void writeGraph(Attribute owner, NodeCursor nodes) throws GraphMLWriteException {
    part.writeStartElement("graph", NS);
    part.writeTextAttribute("id", owner == null ? "G" : id(owner) + ":");
    part.writeTextAttribute("edgedefault", "directed");
    if (owner == null) writeData("graph", graph);
    for (; nodes.ok(); nodes.next()) {
      Attribute node = nodes.node();
      part.writeStartElement("node", NS);
      part.writeTextAttribute("id", id(node));
      writeData("node", node);
      NodeCursor nested = nodesOf(node);
      if (nested != null) writeGraph(node, nested);
      part.writeEndElement();
    }
    // The owner == null condition makes nested graphs skip this loop, so every edge of the graph
    // is written once, inside the top graph.
    for (EdgeCursor ec = graph.edgeCursor(); owner == null && ec.hasNext(); ec.advance()) {
      Edge edge = ec.current();
      part.writeStartElement("edge", NS);
      part.writeTextAttribute("id", id(edge));
      part.writeTextAttribute("source", id(edge.source()));
      part.writeTextAttribute("target", id(edge.target()));
      writeData("edge", edge);
      part.writeEndElement();
    }
    part.writeEndElement();
  }

  private NodeCursor nodesOf(Attribute owner) {
    for (Iterator it = graphHandlers.iterator(); it.hasNext(); ) {
      // The first handler returning non-null nodes wins, and the rest are not asked.
      NodeCursor nodes = ((SerializationHandler) it.next()).getNodes(this, owner);
      if (nodes != null) return nodes;
    }
    // With no answer, the top graph falls back to all the graph's nodes and a node gets no nested
    // graph.
    return owner == null ? graph.nodes() : null;
  }

  private void writeData(String scope, Object item) throws GraphMLWriteException {
    // getItem reports this item while its handlers run, and it stays set after writeData returns.
    this.item = item;
    for (int i = 0; i < handlers.size(); i++) {
      OutputHandler handler = (OutputHandler) handlers.get(i);
      // A null value or a scope mismatch writes no data element for that handler.
      Object value = scope.equals(handler.getScope()) ? handler.getValue(this, item) : null;
      if (value != null) {
        part.writeStartElement("data", NS);
        part.writeTextAttribute("key", "d" + i);
        handler.writeValue(this, value);
        part.writeEndElement();
      }
    }
  }

  /** Ids from the IdStrategy bound under its class, else n and e with the index. */
  private String id(Object o) {
    IdStrategy ids = (IdStrategy) lookup(IdStrategy.class);
    if (ids != null) return ids.getId(o);
    // Without an IdStrategy, ids come from index(); the edge at index 4, for example, is e4, and
    // the nested graph of node n2 gets the id n2:.
    return o instanceof Edge ? "e" + ((Edge) o).index() : "n" + ((Attribute) o).index();
  }
}
