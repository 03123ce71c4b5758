package graph.layout;

import app.base.Attribute;
import app.base.Edge;
import app.base.PropertyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A Graph with label arrays per node and edge, added and removed through its label store. The
 * owner maps record which node or edge each stored label belongs to.
 */
public class LabeledGraph extends Graph {

    final PropertyMap nodeLabelMap = new PropertyMap();
    final PropertyMap edgeLabelMap = new PropertyMap();
    final Map nodeLabelOwners = new HashMap();
    final Map edgeLabelOwners = new HashMap();
    private final GraphLabelRegistry registry = new GraphLabelRegistry(this);

    public LabelStore getLabelStore() {
        return this.registry;
    }

    public NodeLabelLayout[] getNodeLabels(Attribute node) {
        NodeLabelLayout[] labels = (NodeLabelLayout[]) nodeLabelMap.get(node);
        return labels == null ? super.getNodeLabels(node) : labels;
    }

    public EdgeLabelLayout[] getEdgeLabels(Edge edge) {
        EdgeLabelLayout[] labels = (EdgeLabelLayout[]) edgeLabelMap.get(edge);
        return labels == null ? super.getEdgeLabels(edge) : labels;
    }

    /**
     * Replaces the node's labels; the given ones count as added.
     */
    public void setNodeLabels(Attribute node, NodeLabelLayout[] labels) {
        for (NodeLabelLayout label : this.getNodeLabels(node)) {
            nodeLabelOwners.remove(label);
        }
        nodeLabelMap.put(node, labels);
        for (NodeLabelLayout label : labels) {
            nodeLabelOwners.put(label, node);
        }
    }

    public void setEdgeLabels(Edge edge, EdgeLabelLayout[] labels) {
        for (EdgeLabelLayout label : this.getEdgeLabels(edge)) {
            edgeLabelOwners.remove(label);
        }
        edgeLabelMap.put(edge, labels);
        for (EdgeLabelLayout label : labels) {
            edgeLabelOwners.put(label, edge);
        }
    }
}
