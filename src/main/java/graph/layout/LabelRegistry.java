/*
 * Manages per-node and per-edge label arrays through abstract accessors that a subclass backs with
 * storage. It implements removal by rebuilding an array one element shorter, and label creation
 * through a factory. The created labels are returned without being attached to any element.
 */
package graph.layout;

import app.base.Attribute;
import app.base.Edge;
import graph.geom.OrientedBox;

abstract class LabelRegistry implements LabelStore {

    abstract void setNodeLabels(Graph g, Attribute n, NodeLabelLayout[] labels);

    abstract NodeLabelLayout[] getNodeLabels(Graph g, Attribute n);

    abstract void removeNodeLabelFrom(Graph g, NodeLabelLayout l);

    abstract void setEdgeLabels(Graph g, Edge e, EdgeLabelLayout[] labels);

    abstract EdgeLabelLayout[] getEdgeLabels(Graph g, Edge e);

    abstract void removeEdgeLabelFrom(Graph g, EdgeLabelLayout l);

    /**
     * Drops only the first occurrence of the label, and the back reference is cleared once. For
     * example, removing a from [a, b, a] leaves [b, a].
     */
    public void removeNodeLabel(Attribute node, NodeLabelLayout label) {
        boolean abort = Graph.abort;
        Graph graph = this.getGraph();
        NodeLabelLayout[] ls = this.getNodeLabels(graph, node);
        if (ls != null && ls.length != 0) {
            NodeLabelLayout[] newLabels = new NodeLabelLayout[ls.length - 1];
            int t = 0;
            boolean changed = false;

            // keeps all labels but the first occurrence of the given one
            for (int i = 0; i < ls.length; ++i) {
                if (abort) {
                    break;
                }
                if (changed || ls[i] != label) {
                    // If the label is absent, every element is copied and the last one finds no
                    // slot. The method then returns and leaves the array unchanged: removing c
                    // from [a, b] stops at b.
                    if (t >= newLabels.length) {
                        return;
                    }

                    newLabels[t++] = ls[i];
                } else {
                    this.removeNodeLabelFrom(graph, label);
                    changed = true;
                }
            }

            if (changed) {
                this.setNodeLabels(graph, node, newLabels);
            }

        }
    }

    public NodeLabelLayout createNodeLabel(Attribute node, OrientedBox position) {
        return this.createNodeLabelWith(node, position, new DefaultNodeLabelFactory());
    }

    public NodeLabelLayout createNodeLabelWith(Attribute node, OrientedBox position, NodeLabelFactory factory) {
        Graph graph = this.getGraph();
        NodeLabel label = new NodeLabel();
        label.setShape(factory);
        // The value is computed first, from the requested box and node bounds, because the
        // position is then derived from the box size, the node bounds and that value.
        Object value = factory.createLabelValue(position, graph.getNodeLayout(node));
        label.setValue(value);
        label.setPosition(factory.createLabelPosition(position.getSize(), graph.getNodeLayout(node), value));
        return label;
    }

    public void removeEdgeLabel(Edge edge, EdgeLabelLayout label) {
        boolean abort = Graph.abort;
        Graph graph = this.getGraph();
        EdgeLabelLayout[] ls = this.getEdgeLabels(graph, edge);
        if (ls != null && ls.length != 0) {
            // Same rules as for node labels: only the first occurrence is dropped, and a label
            // that is absent leaves the array unchanged.
            EdgeLabelLayout[] newLabels = new EdgeLabelLayout[ls.length - 1];
            int t = 0;
            boolean changed = false;

            // keeps all labels but the first occurrence of the given one
            for (int i = 0; i < ls.length; ++i) {
                if (abort) {
                    break;
                }
                if (changed || ls[i] != label) {
                    if (t >= newLabels.length) {
                        return;
                    }

                    newLabels[t++] = ls[i];
                } else {
                    this.removeEdgeLabelFrom(graph, label);
                    changed = true;
                }
            }

            if (changed) {
                this.setEdgeLabels(graph, edge, newLabels);
            }

        }
    }

    public EdgeLabelLayout createEdgeLabel(Edge edge, OrientedBox position) {
        // Uses a LabelPart factory with no style, so the new EdgeLabel keeps its default style.
        return this.createEdgeLabelWith(edge, position, new LabelPart(), null);
    }

    public EdgeLabelLayout createEdgeLabelWith(Edge edge, OrientedBox position, LayoutFactory factory, ContentPart style) {
        Graph graph = this.getGraph();
        EdgeLabel label = new EdgeLabel();
        label.setFactory(factory);
        // As for node labels, the value comes first from the box, the edge path and both end-node
        // bounds, and the position is then computed from them plus that value.
        Object value = factory.createLabelValue(position, graph.getEdgeLayout(edge), graph.getNodeLayout(edge.source()), graph.getNodeLayout(edge.target()));
        label.setValue(value);
        label.setPosition(factory.createLabelPosition(position.getSize(), graph.getEdgeLayout(edge), graph.getNodeLayout(edge.source()), graph.getNodeLayout(edge.target()), value));
        if (style != null) {
            label.setStyle(style);
        }

        return label;
    }
}
