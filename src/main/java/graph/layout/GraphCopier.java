/*
 * Copies nodes and edges together with their layout when the source element belongs to a Graph:
 * node bounds, edge end points and bends, and labels. Other elements go to DefaultCopyFactory. In
 * the layout case the target is cast to Graph. Labels are copied only when that target is a
 * LabeledGraph. createGraph produces a LabeledGraph, and the graph-info and mapping hooks do
 * nothing.
 */
package graph.layout;

import app.base.Attribute;
import app.base.BaseGraph;
import graph.base.DefaultCopyFactory;
import app.base.Edge;
import graph.geom.Point2;
import graph.util.CopyFactory;

import java.util.Map;

public class GraphCopier implements CopyFactory {

    private static final CopyFactory defaultCopier = new DefaultCopyFactory();

    public Attribute copyNode(BaseGraph target, Attribute original) {
        Attribute copy;
        BaseGraph oldGraph = original.getGraph();
        if (oldGraph instanceof Graph) {
            Graph oldLayout = (Graph) oldGraph;
            // The target graph is cast to Graph here as well, so a Graph source with a non-Graph
            // target raises ClassCastException.
            NodeBounds boxS = oldLayout.getNodeLayout(original);
            copy = target.createNode();
            Graph newLayout = (Graph) target;
            NodeBounds boxT = newLayout.getNodeLayout(copy);
            // The copy gets the same width, height, x and y as the original node.
            boxT.setSize(boxS.getWidth(), boxS.getHeight());
            boxT.setLocation(boxS.getX(), boxS.getY());
            this.copyNodeLabels(oldLayout, original, newLayout, copy);
            return copy;
        } else {
            return defaultCopier.copyNode(target, original);
        }
    }

    protected void copyNodeLabels(Graph oldLayout, Attribute sourceNode, Graph newLayout, Attribute targetNode) {
        boolean abort = Graph.abort;
        if (newLayout instanceof LabeledGraph) {
            NodeLabelLayout[] labels = oldLayout.getNodeLabels(sourceNode);
            LabeledGraph labeled = (LabeledGraph) newLayout;
            // Labels are collected into a new array and attached in one setNodeLabels call. On
            // abort it returns before attaching, so the copy keeps no labels.
            NodeLabelLayout[] copies = new NodeLabelLayout[labels.length];
            for (int i = 0; i < labels.length; ++i) {
                copies[i] = this.copyNodeLabel(labels[i]);
                if (abort) {
                    return;
                }
            }

            labeled.setNodeLabels(targetNode, copies);
        }

    }

    protected NodeLabelLayout copyNodeLabel(NodeLabelLayout label) {
        // The new label receives the source label's shape, value and position objects.
        // NodeLabel.setPosition stores that box and derives the bounds from it.
        NodeLabel copy = new NodeLabel();
        copy.setShape(label.getShape());
        copy.setValue(label.getValue());
        copy.setPosition(label.getPosition());
        return copy;
    }

    public Edge copyEdge(BaseGraph target, Attribute sourceNode, Attribute targetNode, Edge original) {
        boolean abort = Graph.abort;
        BaseGraph oldGraph = original.getGraph();
        Edge copy;
        if (oldGraph instanceof Graph) {
            Graph oldLayout = (Graph) oldGraph;
            Graph newLayout = (Graph) target;
            // The edge joins the end nodes the caller passes in, which are expected to be nodes of
            // the target graph.
            copy = newLayout.createEdge(sourceNode, targetNode);
            ControlPoints copyPoints = newLayout.getEdgeLayout(copy);
            ControlPoints originalPoints = oldLayout.getEdgeLayout(original);
            copyPoints.setSourcePoint(originalPoints.getSourcePoint());
            copyPoints.setTargetPoint(originalPoints.getTargetPoint());

            // Bends are appended with addPoint in their original order after the end points are
            // set. On abort the edge is returned with only part of its bends and without labels.
            for (int i = 0; i < originalPoints.size(); ++i) {
                Point2 point = originalPoints.getPoint(i);
                copyPoints.addPoint(point.x, point.y);
                if (abort) {
                    return copy;
                }
            }

            this.copyEdgeLabels(oldLayout, original, newLayout, copy);
        } else {
            copy = defaultCopier.copyEdge(target, sourceNode, targetNode, original);
        }

        return copy;
    }

    protected void copyEdgeLabels(Graph oldLayout, Edge sourceEdge, Graph newLayout, Edge targetEdge) {
        boolean abort = Graph.abort;
        if (newLayout instanceof LabeledGraph) {
            EdgeLabelLayout[] labels = oldLayout.getEdgeLabels(sourceEdge);
            LabeledGraph labeled = (LabeledGraph) newLayout;
            EdgeLabelLayout[] copies = new EdgeLabelLayout[labels.length];
            for (int i = 0; i < labels.length; ++i) {
                copies[i] = this.copyEdgeLabel(labels[i]);
                if (abort) {
                    return;
                }
            }

            labeled.setEdgeLabels(targetEdge, copies);
        }

    }

    protected EdgeLabelLayout copyEdgeLabel(EdgeLabelLayout label) {
        EdgeLabel copy = new EdgeLabel();
        copy.setFactory(label.getFactory());
        copy.setValue(label.getValue());
        // setStyle throws IllegalArgumentException if the source label's style is null.
        copy.setStyle(label.getStyle());
        copy.setPosition(label.getPosition());
        return copy;
    }

    public BaseGraph createGraph() {
        return new LabeledGraph();
    }

    public void copyGraphInfo(BaseGraph source, BaseGraph target) {
    }

    public void copyMappings(BaseGraph sourceGraph, BaseGraph targetGraph, Map nodeOldToNew, Map edgeOldToNew) {
    }
}
