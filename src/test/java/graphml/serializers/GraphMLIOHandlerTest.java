/*
 * Tests a GraphML reader and writer for table graphs, plain graphs and layout graphs. A sample
 * table with labels, ports, a configured label and a group is written, parsed as DOM to count its
 * elements, and read back into a fresh table; plain and layout graphs are round-tripped the same
 * way. The base converters are checked value by value through parallel arrays of values, texts and
 * read-back results. Label texts show that added converters take precedence over the built-in ones
 * and that removing them restores the defaults.
 */
package graphml.serializers;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.EdgeCursor;
import app.base.NodeCursor;
import app.layout.PortPart;
import app.shape.Margin;
import app.table.AppFlags;
import app.table.EdgeLabel;
import app.table.NodeLabel;
import app.table.PortLabel;
import app.table.Table;
import app.table.hierarchy.ElementGraph;
import graph.layout.Graph;
import graphml.input.NodeUtil;
import graphml.output.GraphMLWriter;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;
import org.w3c.dom.Element;

public class GraphMLIOHandlerTest {

  /** a with ports Pin (selected) and Socket, b and group c holding b; edge a-b labelled "ab". */
  static Table table() {
    Table t = new Table();
    String[] names = {"A", "B", "C"};
    Attribute[] n = new Attribute[3];
    for (int i = 0; i < 3; i++) {
      n[i] = t.createNode();
      // Node i gets x 10i, y 20i, width 30+i and height 40+i, so B reads back as 10, 20, 31, 41.
      t.getRealizer(n[i]).setFrame(10 * i, 20 * i, 30 + i, 40 + i);
      t.getRealizer(n[i]).add(new NodeLabel(names[i]));
    }
    t.getRealizer(t.createEdge(n[0], n[1])).add(new EdgeLabel("ab"));
    for (int i = 0; i < 2; i++) {
      PortLabel port = new PortLabel();
      port.setConfiguration(i == 0 ? "Pin" : "Socket");
      port.setSelected(i == 0);
      t.getRealizer(n[0]).addPort(port);
    }
    // Makes C the parent of B, which gives C a nested graph and makes it the only group node.
    new ElementGraph(t).setParent(n[1], n[2]);
    // Registers the "boxed" configuration with the configuration manager before A's label refers
    // to it.
    NodeLabel.getConfigurationManager().addConfiguration("boxed", new java.util.HashMap());
    t.getRealizer(n[0]).get(0).setConfiguration("boxed");
    return t;
  }

  static byte[] write(GraphMLIOHandler h, BaseGraph g) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    h.write(g, out);
    return out.toByteArray();
  }

  static Table read(GraphMLIOHandler h, byte[] xml) throws Exception {
    Table t = new Table();
    h.read(t, new ByteArrayInputStream(xml));
    return t;
  }

  /**
   * Counts descendants with the given local name in any namespace, so prefixed elements count too.
   */
  static int count(Element root, String name) {
    return root.getElementsByTagNameNS("*", name).getLength();
  }

  @Test
  public void tableWritesGraphML() throws Exception {
    // Writes the sample table and parses the bytes into a DOM to inspect the document structure.
    Element root = NodeUtil.parse(new ByteArrayInputStream(write(new GraphMLIOHandler(), table()))).getDocumentElement();
    assertEquals(GraphMLWriter.NS, root.getNamespaceURI());
    assertEquals(4, count(root, "key"));
    assertEquals(3, count(root, "node"));
    assertEquals(1, count(root, "edge"));
    // The root graph plus the nested graph of group C.
    assertEquals(2, count(root, "graph"));
    // One Geometry per node; the two Port elements both come from A.
    assertEquals(3, count(root, "Geometry"));
    assertEquals(1, count(root, "GroupNode"));
    assertEquals(2, count(root, "Port"));
    // In document order the third NodeLabel holds B, consistent with B being written inside C's
    // nested graph after C.
    Element label = (Element) root.getElementsByTagNameNS("*", "NodeLabel").item(2);
    assertEquals("B", label.getTextContent());
    assertEquals("ab", root.getElementsByTagNameNS("*", "EdgeLabel").item(0).getTextContent());
  }

  @Test
  public void tableReadsBack() throws Exception {
    Table t = read(new GraphMLIOHandler(), write(new GraphMLIOHandler(), table()));
    // Nodes are looked up by label text because their order in the read table is not assumed.
    Map byText = new HashMap();
    for (NodeCursor nc = t.nodes(); nc.ok(); nc.next()) {
      AppFlags r = t.getRealizer(nc.node());
      byText.put(r.get(0).getText(), nc.node());
      // Each node comes back with exactly one label.
      assertEquals(1, r.size());
    }
    assertEquals(3, byText.size());
    assertEquals("boxed", t.getRealizer((Attribute) byText.get("A")).get(0).getConfiguration());
    String ports = "";
    for (Iterator it = t.getRealizer((Attribute) byText.get("A")).getPorts().iterator(); it.hasNext(); ) {
      PortLabel port = (PortLabel) it.next();
      ports += port.getConfiguration() + " " + port.isSelected() + " ";
    }
    // Ports come back in their original order, with their configuration and selection.
    assertEquals("Pin true Socket false ", ports);
    AppFlags b = t.getRealizer((Attribute) byText.get("B"));
    assertTrue(b.getPorts().isEmpty());
    assertEquals("10.0 20.0 31.0 41.0", b.getX() + " " + b.getY() + " " + b.getWidth() + " " + b.getHeight());
    EdgeCursor ec = t.edgeCursor();
    assertSame(byText.get("A"), ec.current().source());
    assertSame(byText.get("B"), ec.current().target());
    assertEquals("ab", t.getRealizer(ec.current()).get(0).getText());
    // Parent lookup through the grouping: B's parent is C, and A has none.
    ElementGraph grouping = ElementGraph.of(t);
    assertSame(byText.get("C"), grouping.get(byText.get("B")));
    assertNull(grouping.get(byText.get("A")));
    // the label text also comes back as plain data
    assertEquals("C", t.getMapping("label").get(byText.get("C")));
    // a table realizer is left to the table style, not written as a plain node
    Table tables = new Table();
    tables.setRealizer(tables.createNode(), new PortPart(new Margin(1, 2, 3, 4)));
    tables = read(new GraphMLIOHandler(), write(new GraphMLIOHandler(), tables));
    // Only the realizer's type is checked after the round trip.
    assertTrue(tables.getRealizer(tables.nodes().node()) instanceof PortPart);
  }

  @Test
  public void plainAndLayoutGraphsWriteAndReadBack() throws Exception {
    BaseGraph g = new BaseGraph();
    Attribute a = g.createNode(), b = g.createNode(), c = g.createNode();
    g.createEdge(a, b);
    g.createEdge(c, a);
    byte[] xml = write(new GraphMLIOHandler(), g);
    // A graph without attributes produces no data elements.
    assertFalse(new String(xml, "UTF-8").contains("<data"));
    BaseGraph back = new BaseGraph();
    new GraphMLIOHandler().read(back, new ByteArrayInputStream(xml));
    String s = "";
    for (NodeCursor nc = back.nodes(); nc.ok(); nc.next()) s += nc.node().index();
    for (EdgeCursor ec = back.edgeCursor(); ec.hasNext(); ec.advance()) {
      s += " " + ec.current().source().index() + ">" + ec.current().target().index();
    }
    // Node indices and edge directions survive: nodes 0, 1, 2 and edges 0>1, 2>0.
    assertEquals("012 0>1 2>0", s);

    Graph layout = new Graph();
    // The fractional x of 1.5 shows that coordinates are not rounded.
    layout.getNodeLayout(layout.createNode()).setLocation(1.5, 2);
    layout.getNodeLayout(layout.createNode()).setSize(3, 4);
    Graph layoutBack = new Graph();
    new GraphMLIOHandler().read(layoutBack, new ByteArrayInputStream(write(new GraphMLIOHandler(), layout)));
    NodeCursor nc = layoutBack.nodes();
    assertEquals(1.5, layoutBack.getNodeLayout(nc.node()).getX(), 0);
    nc.next();
    assertEquals(4, layoutBack.getNodeLayout(nc.node()).getHeight(), 0);
  }

  /**
   * An enum with no converter of its own, so it is written as its name.
   */
  enum Side { LEFT }

  @Test
  public void baseConvertersTurnValuesIntoTextAndBack() {
    GraphMLIOHandler h = new GraphMLIOHandler();
    // LinkedHashMap keeps a before b, so the map text is stable.
    Map ab = new java.util.LinkedHashMap();
    ab.put("a", "1");
    ab.put("b", "x=y");
    // values, texts and back are parallel arrays: texts holds the type and text joined by a space,
    // and back holds the value expected from parsing that text.
    Object[] values = {true, 7, 7L, 2.5f, 2.5, "s,t", new Color(1, 2, 3, 4), Arrays.asList("a", "", "b"), ab,
        Side.LEFT, new int[] {1, 2}};
    String[] texts = {"boolean true", "int 7", "long 7", "float 2.5", "double 2.5", "string s,t", "color #01020304",
        "list a,,b", "map a=1,b=x=y", "string LEFT", "list 1,2"};
    // The enum returns as its name string and the int array as a list of strings; these are the
    // only entries that differ from the written values.
    Object[] back = {true, 7, 7L, 2.5f, 2.5, "s,t", new Color(1, 2, 3, 4), Arrays.asList("a", "", "b"), ab,
        "LEFT", Arrays.asList("1", "2")};
    for (int i = 0; i < values.length; i++) {
      AttributeSerializer s = (AttributeSerializer) first(h.serializers, values[i]);
      String type = s.getType(values[i]);
      assertEquals(texts[i], type + " " + s.toText(values[i]));
      // The deserializer is chosen by the type name that the serializer reported.
      assertEquals(back[i], ((AttributeDeserializer) first(h.deserializers, type)).fromText(type, s.toText(values[i])));
    }
    // An empty list text gives an empty list, not a list holding one empty string.
    assertEquals(Arrays.asList(), new ListDeserializer().fromText("list", ""));
    // No converter accepts a plain Object or the type name "point", so the lookup returns null.
    assertNull(first(h.serializers, new Object()));
    assertNull(first(h.deserializers, "point"));
  }

  /**
   * Returns the first converter in list order that accepts the value, or null; serializers are
   * matched on the value itself and deserializers on a type name string.
   */
  private static Object first(List converters, Object value) {
    for (Iterator it = converters.iterator(); it.hasNext(); ) {
      Object c = it.next();
      if (c instanceof AttributeSerializer ? ((AttributeSerializer) c).accepts(value)
          : ((AttributeDeserializer) c).accepts((String) value)) {
        return c;
      }
    }
    return null;
  }

  @Test
  public void configurationAttributeAppliesKnownAndRegistersUnknown() throws Exception {
    // Only "known" is registered beforehand; the XML also refers to unknown9, which is not
    // registered.
    NodeLabel.getConfigurationManager().addConfiguration("known", new HashMap());
    String xml = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns' xmlns:y='http://www.yworks.com/xml/graphml'>"
        + "<key id='d0' for='node' yfiles.type='nodegraphics'/><graph><node id='a'><data key='d0'><y:ShapeNode>"
        + "<y:NodeLabel configuration='known'>A</y:NodeLabel><y:NodeLabel configuration='unknown9'>B</y:NodeLabel>"
        + "<y:NodeLabel>C</y:NodeLabel></y:ShapeNode></data></node></graph></graphml>";
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream old = System.err;
    // System.err is redirected to capture the warning and is restored in finally even if reading
    // fails.
    System.setErr(new PrintStream(err, true));
    Table t;
    try {
      t = read(new GraphMLIOHandler(), xml.getBytes("UTF-8"));
    } finally {
      System.setErr(old);
    }
    AppFlags r = t.getRealizer(t.nodes().node());
    // A known name is applied, an unknown name is still kept on the label, and a label without the
    // attribute has null.
    assertEquals("known unknown9 null", r.get(0).getConfiguration() + " " + r.get(1).getConfiguration() + " "
        + r.get(2).getConfiguration());
    assertEquals("warning: Configuration unknown9 not found, substituting default configuration",
        err.toString().trim());
    // Reading registered the unknown configuration name with the manager.
    assertTrue(NodeLabel.getConfigurationManager().getConfigurationNames().contains("unknown9"));
  }

  @Test
  public void convertersAreAddedFirstAndRemoved() throws Exception {
    GraphMLIOHandler h = new GraphMLIOHandler();
    try {
      // Null converters are refused with IllegalArgumentException.
      h.addSerializer(null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      h.addDeserializer(null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    StringSerializer loud = new StringSerializer() {
      public String toText(Object value) {
        return value + "!";
      }
    };
    StringDeserializer lower = new StringDeserializer() {
      public Object fromText(String type, String text) {
        return text.toLowerCase();
      }
    };
    // Converters added here take precedence over the built-in string converters, so A is written
    // as A! and read back lowercased as a!.
    h.addSerializer(loud);
    h.addDeserializer(lower);
    assertEquals("[a!, b!, c!]", labels(h));
    // Without the loud serializer the text is written plainly but is still lowercased on reading.
    h.removeSerializer(loud);
    assertEquals("[a, b, c]", labels(h));
    // With both removed, the built-in converters return the texts unchanged.
    h.removeDeserializer(lower);
    assertEquals("[A, B, C]", labels(h));
  }

  /** The label texts read back as plain data. */
  private static String labels(GraphMLIOHandler h) throws Exception {
    // Round-trips the sample table with h and returns the sorted values of the "label" data
    // mapping, so node order does not matter.
    return new TreeSet(((Map) read(h, write(h, table())).getMapping("label")).values()).toString();
  }
}
