package graph.layout;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;
import app.base.SegmentList;
import graph.geom.Point2;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A graph with a box per node and control points per edge, both made on first use. It has no
 * labels; LabeledGraph adds them.
 */
public class Graph extends BaseGraph {

    /**
     * Never set, so the branches it guards do not run.
     */
    public static boolean abort;

    private final HashMap nodeLayouts = new HashMap();
    private final HashMap edgeLayouts = new HashMap();

    public NodeBounds getNodeLayout(Attribute node) {
        return (NodeBounds) nodeLayouts.computeIfAbsent(node, k -> new NodeBounds());
    }

    public ControlPoints getEdgeLayout(Edge edge) {
        return (ControlPoints) edgeLayouts.computeIfAbsent(edge, k -> new EdgePoints());
    }

    public NodeLabelLayout[] getNodeLabels(Attribute node) {
        return new NodeLabelLayout[0];
    }

    public EdgeLabelLayout[] getEdgeLabels(Edge edge) {
        return new EdgeLabelLayout[0];
    }

    /**
     * A copy of the edge's bends, in order.
     */
    public SegmentList edgeSegments(Edge edge) {
        ControlPoints points = getEdgeLayout(edge);
        SegmentList bends = new SegmentList();
        for (int i = 0; i < points.size(); i++) bends.add(points.getPoint(i));
        return bends;
    }

    public void clearEdgeSegments(Edge edge) {
        getEdgeLayout(edge).clearPoints();
    }

    /**
     * Replaces the edge's bends by the given points.
     */
    public void setEdgeSegments(Edge edge, SegmentList bends) {
        clearEdgeSegments(edge);
        for (Iterator it = bends.iterator(); it.hasNext();) {
            Point2 p = (Point2) it.next();
            getEdgeLayout(edge).addPoint(p.x, p.y);
        }
    }

    /**
     * The end offsets are the edge's source and target points, which count from the node centres.
     */
    public Point2 getSourceOffset(Edge edge) {
        return getEdgeLayout(edge).getSourcePoint();
    }

    public void setSourceOffset(Edge edge, Point2 offset) {
        getEdgeLayout(edge).setSourcePoint(offset);
    }

    public Point2 getTargetOffset(Edge edge) {
        return getEdgeLayout(edge).getTargetPoint();
    }

    public void setTargetOffset(Edge edge, Point2 offset) {
        getEdgeLayout(edge).setTargetPoint(offset);
    }

    /**
     * The end bends are the first and the last bend, null without bends.
     */
    public Point2 getSourceBend(Edge edge) {
        return getEdgeLayout(edge).size() == 0 ? null : getEdgeLayout(edge).getPoint(0);
    }

    public Point2 getTargetBend(Edge edge) {
        ControlPoints points = getEdgeLayout(edge);
        return points.size() == 0 ? null : points.getPoint(points.size() - 1);
    }

    /**
     * Moves the first bend; an edge without bends gets one.
     */
    public void setSourceBend(Edge edge, Point2 bend) {
        setBend(edge, 0, bend);
    }

    public void setTargetBend(Edge edge, Point2 bend) {
        setBend(edge, getEdgeLayout(edge).size() - 1, bend);
    }

    private void setBend(Edge edge, int index, Point2 bend) {
        ControlPoints points = getEdgeLayout(edge);
        if (points.size() == 0) points.addPoint(bend.x, bend.y);
        else points.setPoint(index, bend.x, bend.y);
    }
}
