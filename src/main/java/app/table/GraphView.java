package app.table;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.NodeCursor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.Autoscroll;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Shows a table graph. The top-left corner shows the world point (viewX, viewY). Node labels are
 * stacked down from the node's centre, edge labels from the middle of the line between the end
 * nodes' centres, and ports lie at their offset from the node's centre.
 */
public class GraphView extends JComponent implements Autoscroll {

  /** How far from an edge line or a port a point still hits it. */
  static final double TOLERANCE = 3;
  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  private final Table graph;
  int viewX;
  int viewY;
  Insets autoscrollInsets = new Insets(20, 20, 20, 20);
  Font labelFont = new Font(Font.DIALOG, Font.PLAIN, 12);

  public GraphView(Table graph) {
    this.graph = graph;
  }

  public Table getGraph() {
    return graph;
  }

  /**
   * Lets the mode work on this view and receive its mouse events.
   */
  public void addViewMode(GraphViewerBase mode) {
    mode.view = this;
    addMouseListener(mode);
    addMouseMotionListener(mode);
  }

  public void scrollBy(int dx, int dy) {
    viewX += dx;
    viewY += dy;
    repaint();
  }

  public Dimension getViewSize() {
    return getSize();
  }

  public JComponent getAutoscrollSource() {
    return this;
  }

  public Insets getAutoscrollInsets() {
    return autoscrollInsets;
  }

  /**
   * Scrolls by how far the cursor lies inside the autoscroll insets.
   */
  public void autoscroll(Point cursor) {
    Insets in = autoscrollInsets;
    scrollBy(depth(cursor.x, in.left, getWidth() - in.right), depth(cursor.y, in.top, getHeight() - in.bottom));
  }

  private static int depth(int p, int low, int high) {
    return p < low ? p - low : p > high ? p - high : 0;
  }

  /**
   * The items at the world point, of the kinds whose bits are set (1 node, 2 edge, 16 node label,
   * 32 edge label, 64 port label): per node its labels, its ports, the node; then per edge its
   * labels, the edge. With firstOnly only the first item is kept.
   */
  public HitSet pick(double x, double y, int kinds, boolean firstOnly) {
    HitSet hits = new HitSet();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      AppFlags r = graph.getRealizer(nc.node());
      Point2D.Double c = centre(r);
      for (int i = 0; (kinds & 16) != 0 && i < r.size(); i++) {
        if (onLabel(r.get(i).getText(), c, i, x, y)) hits.add(r.get(i));
      }
      for (int i = 0; (kinds & 64) != 0 && i < r.ports.size(); i++) {
        PortLabel p = (PortLabel) r.ports.get(i);
        if (Math.abs(c.x + p.x - x) <= TOLERANCE && Math.abs(c.y + p.y - y) <= TOLERANCE) hits.add(p);
      }
      if ((kinds & 1) != 0 && new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()).contains(x, y)) {
        hits.add(nc.node());
      }
    }
    for (EdgeCursor ec = graph.edgeCursor(); ec.hasNext(); ec.advance()) {
      Edge e = ec.current();
      EdgeList r = graph.getRealizer(e);
      Point2D.Double s = centre(graph.getRealizer(e.source()));
      Point2D.Double t = centre(graph.getRealizer(e.target()));
      Point2D.Double m = new Point2D.Double((s.x + t.x) / 2, (s.y + t.y) / 2);
      for (int i = 0; (kinds & 32) != 0 && i < r.count(); i++) {
        if (onLabel(r.get(i).getText(), m, i, x, y)) hits.add(r.get(i));
      }
      if ((kinds & 2) != 0 && Line2D.ptSegDist(s.x, s.y, t.x, t.y, x, y) <= TOLERANCE) hits.add(e);
    }
    if (firstOnly) {
      while (hits.size() > 1) hits.remove(1);
    }
    return hits;
  }

  private static Point2D.Double centre(AppFlags r) {
    return new Point2D.Double(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
  }

  /**
   * Whether the point lies on the index-th label below the centre; a label without text has no
   * extent.
   */
  private boolean onLabel(String text, Point2D.Double centre, int index, double x, double y) {
    if (text == null || text.isEmpty()) return false;
    TextMetrics m = new TextMetrics(text, labelFont, FRC);
    double h = m.ascent + m.descent;
    return Math.abs(x - centre.x) <= m.width / 2 && Math.abs(y - centre.y - index * h) <= h / 2;
  }
}
