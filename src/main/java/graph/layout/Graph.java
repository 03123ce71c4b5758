package graph.layout;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;

import java.util.HashMap;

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
}
