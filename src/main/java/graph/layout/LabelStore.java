/*
 * The plain create methods take only the owner and the box; the With variants also take a factory,
 * and edge labels take a ContentPart style as well.
 */
package graph.layout;

import app.base.Attribute;
import app.base.Edge;
import graph.geom.OrientedBox;

/**
 * Creates, adds and removes the labels of one graph.
 */
public interface LabelStore {

    /**
     * The Graph that these labels belong to.
     */
    Graph getGraph();

    void addNodeLabel(Attribute node, NodeLabelLayout label);

    void removeNodeLabel(Attribute node, NodeLabelLayout label);

    NodeLabelLayout createNodeLabel(Attribute node, OrientedBox position);

    NodeLabelLayout createNodeLabelWith(Attribute node, OrientedBox position, NodeLabelFactory factory);

    void addEdgeLabel(Edge edge, EdgeLabelLayout label);

    void removeEdgeLabel(Edge edge, EdgeLabelLayout label);

    EdgeLabelLayout createEdgeLabel(Edge edge, OrientedBox position);

    EdgeLabelLayout createEdgeLabelWith(Edge edge, OrientedBox position, LayoutFactory factory, ContentPart style);
}
