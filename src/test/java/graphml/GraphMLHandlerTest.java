/*
 * Tests a GraphML handler whose subclass hooks add output and input extensions: a data serializer
 * that writes a string per node, graph handlers that nest node 2 inside node 0, and event handlers
 * that write and read strings as a custom element. A graph is written to bytes and read into a new
 * graph, and then the collected values and edge order are checked. The last part checks that
 * writing an unsupported value fails unless unknown realizers are ignored.
 */
package graphml;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.EdgeCursor;
import app.base.NodeCursor;
import graphml.input.DeserializationHandler;
import graphml.input.GraphMLParseException;
import graphml.input.GraphMLReader;
import graphml.input.InputHandler;
import graphml.input.ParseContext;
import graphml.output.AbstractDataSerializer;
import graphml.output.ContentPart;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.GraphMLWriter;
import graphml.output.SerializationHandler;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.w3c.dom.Element;

public class GraphMLHandlerTest {

  /**
   * Three nodes 0, 1 and 2, with edges 0>1, 2>0 and 1>2 in that order.
   */
  private static BaseGraph graph() {
    BaseGraph g = new BaseGraph();
    Attribute a = g.createNode(), b = g.createNode(), c = g.createNode();
    g.createEdge(a, b);
    g.createEdge(c, a);
    g.createEdge(b, c);
    return g;
  }

  /**
   * Lists edges as "source>target " by node index in edge cursor order, e.g. "0>2 1>0 ".
   */
  private static String edges(BaseGraph g) {
    String s = "";
    for (EdgeCursor ec = g.edgeCursor(); ec.hasNext(); ec.advance()) {
      s += ec.current().source().index() + ">" + ec.current().target().index() + " ";
    }
    return s;
  }

  private static byte[] write(GraphMLHandler h, BaseGraph g) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    h.write(g, out);
    return out.toByteArray();
  }

  @Test
  public void dataAndNestedGraphsGoThroughTheHandlers() throws Exception {
    BaseGraph g = graph();
    // Filled by the input handlers: a node index maps to its data text, and "in " plus an owner
    // index maps to the first node of its nested graph; insertion order keeps the string
    // comparison stable.
    LinkedHashMap read = new LinkedHashMap();
    GraphMLHandler h = new GraphMLHandler() {
      protected void addOutputExtensions(BaseGraph c, GraphMLWriter w) {
        w.addOutputHandler(new AbstractDataSerializer() {
          protected Object readRealizer(ContentPart p, Object node) {
            // Node 1 yields null, so no value is written for it; the others give "v" plus their
            // index.
            return ((Attribute) node).index() == 1 ? null : "v" + ((Attribute) node).index();
          }
          protected void writeRealizer(ContentPart p, Object v) throws GraphMLWriteException {
            new ContentWriter(p).write(v);
          }
        });
        // node 2 in the graph nested in node 0
        w.getGraphHandlers().add((SerializationHandler) (ctx, owner) -> owner == null
            ? new NodeCursor(List.of(byIndex(g, 0), byIndex(g, 1)))
            : owner.index() == 0 ? new NodeCursor(List.of(byIndex(g, 2))) : null);
      }
      protected void addInputHandlers(BaseGraph c, GraphMLReader r) {
        r.addInputHandler(new InputHandler() {
          public boolean accepts(Element key) {
            // Only keys declared for nodes reach this handler.
            return key.getAttribute("for").equals("node");
          }
          public void read(ParseContext ctx, Object item, Element key, Element data) throws GraphMLParseException {
            read.put(((Attribute) item).index(), ctx.deserialize(ctx, data.getFirstChild(), String.class));
          }
        });
        // Records, for each nested graph, the index of its first node under its owner.
        r.getGraphHandlers().add((DeserializationHandler) (ctx, owner, nodes) ->
            read.put("in " + owner.index(), nodes.node().index()));
      }
    };
    // Writes String items as a V element in namespace urn:t and marks the event handled.
    h.registerOutputHandler(ev -> {
      if (ev.getItem() instanceof String) {
        ev.getWriter().writeStartElement("V", "urn:t");
        ev.getWriter().writeText((String) ev.getItem());
        ev.getWriter().writeEndElement();
        ev.setHandled(true);
      }
    });
    // Reading takes the element's text content back as the value.
    h.registerInputHandler(ev -> ev.setResult(ev.getXmlNode().getTextContent()));
    BaseGraph back = new BaseGraph();
    h.read(back, new ByteArrayInputStream(write(h, g)));
    // nodes are read in document order: 0, its nested 2, then 1
    assertEquals("{0=v0, 1=v2, in 0=1}", read.toString());
    // Nodes are renumbered in read order, so original 0, 2, 1 become 0, 1, 2: edge 0>1 becomes
    // 0>2, 2>0 becomes 1>0 and 1>2 becomes 2>1.
    assertEquals("0>2 1>0 2>1 ", edges(back));

    GraphMLWriter w = new GraphMLWriter(g, new ByteArrayOutputStream());
    try {
      // No serializer accepts an Integer, so writing it throws by default.
      new ContentWriter(w).write(42);
      fail("no serializer for 42");
    } catch (GraphMLWriteException expected) {
    }
    // With unknown realizers ignored, the same write passes without error.
    w.setProperty(ContentWriter.IGNORE_UNKNOWN_REALIZERS, Boolean.TRUE);
    new ContentWriter(w).write(42);
  }

  private static Attribute byIndex(BaseGraph g, int i) {
    NodeCursor nc = g.nodes();
    // Steps i times from the first node, so the graph must have more than i nodes.
    for (; i > 0; i--) nc.next();
    return nc.node();
  }
}
