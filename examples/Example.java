/*
 * Runs the library end to end the way a user would. It copies a labeled graph and counts the
 * labels in the copy, then lays out a table node with two columns, two rows and one child. It
 * registers an edge mode and a realizer configuration. Last, it writes the table as GraphML into
 * memory and reads it back into a fresh table.
 */
import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.NodeCursor;
import app.geom.grid.Grid;
import app.layout.HNode;
import app.layout.PortPart;
import app.layout.TreeLayout;
import app.layout.VNode;
import app.shape.Margin;
import app.table.ModeHost;
import app.table.ModeRegistry;
import app.table.NodeLabel;
import app.table.NodeRealizer;
import app.table.RealizerRegistry;
import app.table.Table;
import app.table.hierarchy.ElementGraph;
import graph.geom.Bounds;
import graph.geom.OrientedBox;
import graph.layout.LabelCopier;
import graph.layout.LabelStore;
import graph.layout.LabeledGraph;
import graphml.serializers.GraphMLIOHandler;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Uses the library as its users do; run it after `mvn -q compile`. */
public class Example {

  public static void main(String[] args) throws Exception {
    // a labeled graph, copied with its labels
    LabeledGraph g = new LabeledGraph();
    Attribute a = g.createNode(), b = g.createNode();
    Edge e = g.createEdge(a, b);
    LabelStore labels = g.getLabelStore();
    labels.addNodeLabel(a, labels.createNodeLabel(a, new OrientedBox(new Bounds(0, -12, 30, 10))));
    labels.addEdgeLabel(e, labels.createEdgeLabel(e, new OrientedBox(new Bounds(5, 5, 20, 10))));
    // The copy is cast back to LabeledGraph so that its node and edge labels can be read.
    LabeledGraph copy = (LabeledGraph) new LabelCopier().copy(g);
    // Sums the label arrays of each node and each edge in the copy; nodes are walked with
    // ok/node/next and edges with hasNext/current/advance.
    int count = 0;
    for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) count += copy.getNodeLabels(nc.node()).length;
    for (EdgeCursor ec = copy.edgeCursor(); ec.hasNext(); ec.advance()) count += copy.getEdgeLabels(ec.current()).length;
    System.out.println("labels in the copy: " + count);

    // a table node of two columns and two rows, laid out and written back
    Table t = new Table();
    // The ElementGraph made for t is found again through ElementGraph.of(t), which setParent and
    // LayoutGraph.build use for the node hierarchy.
    new ElementGraph(t);
    Margin none = new Margin(0, 0, 0, 0);
    PortPart table = new PortPart(none);
    VNode c1 = new VNode(none, 100, 40), c2 = new VNode(none, 100, 40);
    HNode r1 = new HNode(none, 50, 20), r2 = new HNode(none, 50, 20);
    table.getColumns().add(c1);
    table.getColumns().add(c2);
    table.getRows().add(r1);
    table.getRows().add(r2);
    // LayoutGraph.build counts a top-level node as a table only when it is a group and its
    // realizer is a PortPart, as set on the next line.
    Attribute tableNode = t.createNode();
    t.setRealizer(tableNode, table);
    table.setFrame(0, 0, 200, 100);
    table.add(new NodeLabel("Table"));
    Attribute child = t.createNode();
    // Puts child inside the table node in the hierarchy rather than at the top level.
    ElementGraph.of(t).setParent(child, tableNode);
    t.getRealizer(child).setFrame(40, 20, 20, 10);
    t.getRealizer(child).add(new NodeLabel("Child"));
    t.createEdge(tableNode, child);
    TreeLayout layout = new TreeLayout();
    layout.layout(t);
    // The layout leaves the grid as a Mapping under Grid.KEY_LAYOUT, which is read here with a
    // null key.
    Grid grid = (Grid) t.getMapping(Grid.KEY_LAYOUT).get(null);
    grid.column(1).setWidth(120);
    grid.column(2).setWidth(80);
    grid.row(1).setHeight(60);
    grid.row(2).setHeight(40);
    layout.release(t);
    // The extents printed here are read from the VNode and HNode lanes after release(t), not from
    // the grid.
    System.out.println("columns: " + c1.getExtent() + ", " + c2.getExtent() + "; rows: " + r1.getExtent() + ", " + r2.getExtent());

    // an edge mode and a node realizer configuration
    ModeRegistry modes = ModeHost.getRegistry();
    modes.registerMode("plain", modes.defaultComponents());
    RealizerRegistry configurations = NodeRealizer.getRegistry();
    configurations.addConfiguration("box", configurations.createMap());
    System.out.println("modes: " + modes.getModeNames() + "; configurations: " + configurations.getConfigurationNames());

    // the table as GraphML, and read back
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Writes the table as GraphML into memory and prints those bytes decoded as UTF-8.
    new GraphMLIOHandler().write(t, out);
    System.out.println(out.toString("UTF-8"));
    Table back = new Table();
    // Reads the same bytes into an empty Table; the node and edge counts printed next show what
    // the round trip kept.
    new GraphMLIOHandler().read(back, new ByteArrayInputStream(out.toByteArray()));
    System.out.println("read back: " + count(back.nodes()) + " nodes, " + count(back) + " edges");
  }

  /**
   * Counts by advancing the cursor to its end, so the cursor given in is used up afterwards.
   */
  private static int count(NodeCursor nc) {
    int n = 0;
    for (; nc.ok(); nc.next()) n++;
    return n;
  }

  /**
   * Counts edges by walking the graph's edge cells; an empty graph gives 0 because the cursor
   * starts past the end.
   */
  private static int count(BaseGraph graph) {
    int n = 0;
    for (EdgeCursor ec = graph.edgeCursor(); ec.hasNext(); ec.advance()) n++;
    return n;
  }
}
