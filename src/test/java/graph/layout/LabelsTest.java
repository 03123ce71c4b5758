/*
 * Tests for a label-aware layout graph: a per-graph label store that creates, registers and
 * removes node and edge labels; copying of node geometry, edge control points and labels into a
 * new graph; and a label copier that turns group id mappings into node references of the copy.
 * Each test builds its own graph from scratch, so the tests share no state.
 */
package graph.layout;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.Edge;
import app.base.NodeCursor;
import app.base.PropertyMap;
import graph.geom.Bounds;
import graph.geom.OrientedBox;
import graph.geom.Point2;
import graph.layout.grouping.GroupKeys;
import graph.util.GraphDuplicator;
import org.junit.Test;

public class LabelsTest {

    /**
     * Builds a fixed 20 by 10 box with its top-left corner at the given point, so the labels in
     * these tests differ only by location.
     */
    private static OrientedBox box(double x, double y) {
        return new OrientedBox(new Bounds(x, y, 20, 10));
    }

    @Test
    public void nodeAndEdgeLabelsGoThroughTheRegistry() {
        LabeledGraph g = new LabeledGraph();
        Attribute n = g.createNode();
        Attribute m = g.createNode();
        g.getNodeLayout(n).setLocation(100, 50);
        g.getNodeLayout(n).setSize(40, 30);
        LabelStore s = g.getLabelStore();
        NodeLabelLayout l = s.createNodeLabel(n, box(110, 40));
        assertEquals(110, l.getBounds().x, 0);
        // The value's y of -10 matches the box top 40 minus the node's y of 50.
        assertEquals(-10, ((Point2) l.getValue()).y, 0);
        s.addNodeLabel(n, l);
        assertArrayEquals(new Object[]{l}, g.getNodeLabels(n));
        try {
            // A label already registered on n cannot also be added to m; the store rejects it with
            // IllegalArgumentException.
            s.addNodeLabel(m, l);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Removing a label that was created but never added leaves the one registered label in
        // place.
        s.removeNodeLabel(n, s.createNodeLabel(n, box(0, 0)));
        assertEquals(1, g.getNodeLabels(n).length);
        s.removeNodeLabel(n, l);
        assertEquals(0, g.getNodeLabels(n).length);
        // Once removed from n, the same label can be attached to another node without an error.
        s.addNodeLabel(m, l);

        Edge e = g.createEdge(n, m);
        // Builds an edge label from an explicit label part and a content part made from a byte
        // code; the next assertion fixes the style code expected from it.
        EdgeLabelLayout el = s.createEdgeLabelWith(e, box(130, 70), new LabelPart(), ContentPart.fromCode((byte) 0x6b));
        assertEquals(0x0b, ((EdgeLabel) el).getStyleCode());
        assertEquals(130, el.getPosition().getBounds().x, 0);
        s.addEdgeLabel(e, el);
        // Two labels on one edge are kept side by side, and removing one leaves the other.
        s.addEdgeLabel(e, s.createEdgeLabel(e, box(0, 0)));
        assertEquals(2, g.getEdgeLabels(e).length);
        s.removeEdgeLabel(e, el);
        assertEquals(1, g.getEdgeLabels(e).length);
        s.addEdgeLabel(e, el);

        // A bare NodeLabel takes bounds directly, and its position's size then reports the bounds'
        // width of 3.
        Label label = new NodeLabel();
        label.setBounds(new Bounds(1, 2, 3, 4));
        assertEquals(3, label.getPosition().getSize().width, 0);
        try {
            // A null style is refused with IllegalArgumentException rather than stored.
            new EdgeLabel().setStyle(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void copiesGeometryAndLabels() {
        LabeledGraph g = new LabeledGraph();
        Attribute a = g.createNode();
        Attribute b = g.createNode();
        g.getNodeLayout(b).setLocation(5, 6);
        g.getNodeLayout(b).setSize(7, 8);
        Edge e = g.createEdge(a, b);
        // The edge layout keeps the source point apart from its bends, so the two addPoint calls
        // give the size of 2 checked on the copy.
        ControlPoints cp = g.getEdgeLayout(e);
        cp.setSourcePoint(new Point2(1, 1));
        cp.addPoint(3, 4);
        cp.addPoint(5, 4);
        g.getLabelStore().addNodeLabel(b, g.getLabelStore().createNodeLabel(b, box(0, 0)));
        g.getLabelStore().addEdgeLabel(e, g.getLabelStore().createEdgeLabel(e, box(2, 2)));

        // The test expects the duplicator, driven by a GraphCopier, to produce a LabeledGraph.
        LabeledGraph c = (LabeledGraph) new GraphDuplicator(new GraphCopier()).copy(g);
        NodeCursor nc = c.nodes();
        // One step from the first node reaches the copy of b, as long as the copy keeps node
        // order.
        nc.next();
        Attribute b2 = nc.node();
        assertEquals(7, c.getNodeLayout(b2).getWidth(), 0);
        assertEquals(6, c.getNodeLayout(b2).getY(), 0);
        Edge e2 = c.edgeCursor().current();
        assertEquals(b2, e2.target());
        assertEquals(1, c.getEdgeLayout(e2).getSourcePoint().x, 0);
        assertEquals(2, c.getEdgeLayout(e2).size());
        assertEquals(5, c.getEdgeLayout(e2).getPoint(1).x, 0);
        NodeLabelLayout copy = c.getNodeLabels(b2)[0];
        // The copied label is a new object, not the original shared between the graphs.
        assertNotSame(g.getNodeLabels(b)[0], copy);
        try {
            // The copied label already belongs to the copy's store, so adding it again is
            // rejected.
            c.getLabelStore().addNodeLabel(b2, copy);
            fail("the copy is registered in the copy");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(1, c.getEdgeLabels(e2).length);
    }

    @Test
    public void labelCopierCarriesGroupIds() {
        LabeledGraph g = new LabeledGraph();
        Attribute group = g.createNode();
        Attribute child = g.createNode();
        PropertyMap flags = new PropertyMap();
        PropertyMap ids = new PropertyMap();
        PropertyMap parents = new PropertyMap();
        // Only group is flagged, so child reads back false in the copy.
        flags.setBool(group, true);
        // Ids and parent ids are plain strings here; the copier turns them into node references of
        // the copy.
        ids.put(group, "g");
        ids.put(child, "c");
        parents.put(child, "g");
        g.addMapping(GroupKeys.GROUP_FLAG_KEY, flags);
        g.addMapping(GroupKeys.NODE_ID_KEY, ids);
        g.addMapping(GroupKeys.PARENT_ID_KEY, parents);

        LabeledGraph c = (LabeledGraph) new LabelCopier().copy(g);
        NodeCursor nc = c.nodes();
        Attribute group2 = nc.node();
        nc.next();
        Attribute child2 = nc.node();
        assertTrue(c.getMapping(GroupKeys.GROUP_FLAG_KEY).getBool(group2));
        assertFalse(c.getMapping(GroupKeys.GROUP_FLAG_KEY).getBool(child2));
        // In the copy, a node's id is the copied node itself.
        assertEquals(group2, c.getMapping(GroupKeys.NODE_ID_KEY).get(group2));
        // The child's parent string "g" becomes the copied group node.
        assertEquals(group2, c.getMapping(GroupKeys.PARENT_ID_KEY).get(child2));
        assertNull(c.getMapping(GroupKeys.PARENT_ID_KEY).get(group2));

        // With the parent id mapping gone, the copy carries no node id mapping at all.
        g.removeMapping(GroupKeys.PARENT_ID_KEY);
        assertNull(new LabelCopier().copy(g).getMapping(GroupKeys.NODE_ID_KEY));
    }
}
