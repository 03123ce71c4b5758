/*
 * Tests view modes and helpers on a Swing graph view. Mouse events are sent through invokeAndWait
 * so that they are handled on the event dispatch thread before the test reads the result. The
 * tests cover the tooltip mode, the timer-driven auto scroller, forwarding of wheel events,
 * overlay painting, text metrics, a scaled value and a path merger.
 */
package app.table;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.BaseGraph;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.HashSet;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class ViewTest {

    private static void event(GraphView v, int id, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> v.dispatchEvent(new MouseEvent(v, id, 0, 0, x, y, 0, false)));
    }

    private static String tipAt(GraphView v, int x, int y) throws Exception {
        event(v, MouseEvent.MOUSE_MOVED, x, y);
        return v.getToolTipText();
    }

    @Test
    public void tooltipShowsTheFirstLabelOfWhatIsUnderThePointer() throws Exception {
        Table t = new Table();
        Attribute n = t.createNode();
        Attribute m = t.createNode();
        t.getRealizer(n).setFrame(0, 0, 40, 20);
        t.getRealizer(n).add(new NodeLabel("Hello"));
        t.getRealizer(n).add(new NodeLabel("World"));
        t.getRealizer(m).setFrame(100, 0, 40, 20);
        t.getRealizer(m).add(new NodeLabel(""));
        t.getRealizer(t.createEdge(n, m)).add(new EdgeLabel("Edge"));
        PortLabel port = new PortLabel();
        port.setOffset(0, -10);
        t.getRealizer(n).addPort(port);
        GraphView v = new GraphView(t);
        v.setSize(500, 300);
        TooltipViewMode mode = new TooltipViewMode();
        v.addViewMode(mode);

        assertEquals("Hello", tipAt(v, 20, 10));
        // The point (70, 11) lies in the gap between the two nodes, on the edge.
        assertEquals("Edge", tipAt(v, 70, 11));
        // m's only label is empty, and it gives no tooltip.
        assertNull(tipAt(v, 110, 3));
        assertNull(tipAt(v, 300, 200));
        assertNull(tipAt(v, 20, 25));
        mode.setNodeLabelTipEnabled(true);
        assertEquals("World", tipAt(v, 20, 25));
        mode.setNodeTipEnabled(false);
        // Once node tips are turned off, the top border of n gives no tooltip.
        assertNull(tipAt(v, 20, 0));
        mode.setPortLabelTipEnabled(true);
        assertEquals("Hello", tipAt(v, 20, 0));
        v.scrollBy(50, 0);
        // After scrolling 50 to the right, view x 20 falls at graph x 70, on the edge again.
        assertEquals("Edge", tipAt(v, 20, 10));
        assertEquals(1, v.pick(20, 10, 3, true).size());
    }

    private static int scrolled(GraphView v) throws Exception {
        int[] x = new int[1];
        // viewX is read on the event dispatch thread, the thread that changes it.
        SwingUtilities.invokeAndWait(() -> x[0] = v.viewX);
        return x[0];
    }

    @Test
    public void autoScrollerScrollsWhileDraggingInTheInsets() throws Exception {
        GraphView v = new GraphView(new Table());
        v.setSize(500, 300);
        AutoScroller as = new AutoScroller();
        v.addViewMode(as);
        event(v, MouseEvent.MOUSE_DRAGGED, 250, 150);
        Thread.sleep(350);
        // A drag in the middle of the view does not scroll, even after 350 ms.
        assertEquals(0, scrolled(v));
        event(v, MouseEvent.MOUSE_DRAGGED, 490, 150);
        // A drag 10 pixels from the right edge does not scroll at once; scrolling starts later on
        // a timer, which the loop polls for up to about 2 s.
        assertEquals(0, scrolled(v));
        for (int i = 0; i < 100 && scrolled(v) < 20; i++) Thread.sleep(20);
        event(v, MouseEvent.MOUSE_RELEASED, 490, 150);
        int x = scrolled(v);
        // Scrolling moves in steps of 10 and stops after the release.
        assertTrue(x >= 20 && x % 10 == 0);
        Thread.sleep(250);
        assertEquals(x, scrolled(v));

        event(v, MouseEvent.MOUSE_DRAGGED, 5, 150);
        for (int i = 0; i < 100 && scrolled(v) == x; i++) Thread.sleep(20);
        // Dragging at the left inset scrolls back by 15.
        assertEquals(x - 15, scrolled(v));
        SwingUtilities.invokeAndWait(as::reset);
        as.autoscroll(5, 0, null);
        Thread.sleep(250);
        // After reset, calling autoscroll does not move the view.
        assertEquals(x - 15, scrolled(v));
    }

    @Test
    public void smallHelpersWork() {
        GraphView v = new GraphView(new Table());
        new MouseWheelForwarder(new GraphMouseController(v)).mouseWheelMoved(
            new MouseWheelEvent(v, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
        // Three units times a wheel rotation of 2 scroll the view by 6 vertically.
        assertEquals(6, v.viewY);

        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        OverlayPainter op = new OverlayPainter();
        op.shape = new Rectangle(2, 2, 10, 10);
        op.background = Color.RED;
        op.foreground = Color.BLUE;
        op.paint(img.createGraphics());
        assertEquals(Color.BLUE.getRGB(), img.getRGB(2, 2));
        // The rectangle's corner pixel gets the foreground colour and its inside gets the
        // background colour.
        assertEquals(Color.RED.getRGB(), img.getRGB(6, 6));

        Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
        FontRenderContext frc = new FontRenderContext(null, true, true);
        TextMetrics tm = new TextMetrics("Hello", font, frc);
        assertEquals(font.getStringBounds("Hello", frc).getWidth(), tm.width, 0);
        assertTrue(tm.ascent > 0 && tm.descent > 0);
        try {
            // An empty string is rejected with IllegalArgumentException.
            new TextMetrics("", font, frc);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        ScaledValue sv = new ScaledValue(2);
        assertEquals(0.0, sv.scaledValue(), 0);
        sv.setValue(3);
        // The value starts at 0 and scales by the factor 2, so 3 gives 6.
        assertEquals(6.0, sv.scaledValue(), 0);

        BaseGraph g = new BaseGraph();
        Attribute s0 = g.createNode(), s1 = g.createNode(), s2 = g.createNode();
        HashSet src = new HashSet(), dst = new HashSet();
        PathMerger pm = new PathMerger(src, dst);
        pm.addNode(s0);
        pm.recordEntry(s0, g.createEdge(s0, s1), s1, 1);
        app.base.Edge e = g.createEdge(s0, s1);
        pm.addPending(s0, e, s1, 1);
        pm.addPending(s1, g.createEdge(s1, s0), s0, 1);
        pm.addPending(s0, g.createEdge(s0, s2), s2, 1);
        assertTrue(pm.flushPending(1));
        // Of the three pending edges, the flush puts only e, the second s0-to-s1 edge, into dst.
        assertEquals(Collections.singleton(e), dst);
    }
}
