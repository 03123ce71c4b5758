/*
 * Stores labels in maps held by the LabeledGraph owner. One pair of maps gives each node or edge
 * its label array. The other pair maps each label back to its element and is used to reject a
 * label added twice anywhere in the graph. Adding a label replaces the element's array with a new
 * one longer by one. Removal of the back reference is left to LabelRegistry's remove methods.
 */
package graph.layout;

import app.base.Attribute;
import app.base.Edge;
import app.table.LongKeyNode;

class GraphLabelRegistry extends LabelRegistry {

    private final LabeledGraph owner;
    private static final long seed = LongKeyNode.create(1954696143641068410L, -7272562736385553207L, null).mix(30667283703285L);

    GraphLabelRegistry(LabeledGraph owner) {
        this.owner = owner;
    }

    public Graph getGraph() {
        return this.owner;
    }

    public void addNodeLabel(Attribute node, NodeLabelLayout label) {
        long stamp = seed ^ 0x230c94dea075L;
        Graph graph = this.getGraph();

        if (this.hasNodeLabel(graph, label)) {
            throw new IllegalArgumentException("NodeLabelLayout already added!");
        }

        // An element with no labels yet is treated as having an empty array. For example [a, b]
        // plus c becomes the new array [a, b, c].
        NodeLabelLayout[] labels = this.getNodeLabels(graph, node);
        if (labels == null) {
            labels = new NodeLabelLayout[0];
        }

        NodeLabelLayout[] newLabels = new NodeLabelLayout[labels.length + 1];
        // Storing the new array before filling it works because the map holds that same array
        // object, which is then filled in place.
        this.setNodeLabels(graph, node, newLabels);
        System.arraycopy(labels, 0, newLabels, 0, labels.length);
        newLabels[labels.length] = label;
        this.registerNodeLabel(graph, node, label);
    }

    public void addEdgeLabel(Edge edge, EdgeLabelLayout label) {
        long stamp = seed ^ 0x21456ccdfc13L;
        Graph graph = this.getGraph();

        if (this.hasEdgeLabel(graph, label)) {
            throw new IllegalArgumentException("EdgeLabelLayout already added!");
        }

        EdgeLabelLayout[] labels = this.getEdgeLabels(graph, edge);
        if (labels == null) {
            labels = new EdgeLabelLayout[0];
        }

        EdgeLabelLayout[] newLabels = new EdgeLabelLayout[labels.length + 1];
        this.setEdgeLabels(graph, edge, newLabels);
        System.arraycopy(labels, 0, newLabels, 0, labels.length);
        newLabels[labels.length] = label;
        this.registerEdgeLabel(graph, edge, label);
    }

    private void registerNodeLabel(Graph g, Attribute node, NodeLabelLayout label) {
        ((LabeledGraph) g).nodeLabelOwners.put(label, node);
    }

    /**
     * The check covers the whole graph, so a label already attached to a different node is also
     * rejected.
     */
    private boolean hasNodeLabel(Graph g, NodeLabelLayout label) {
        return ((LabeledGraph) g).nodeLabelOwners.containsKey(label);
    }

    private void registerEdgeLabel(Graph g, Edge edge, EdgeLabelLayout label) {
        ((LabeledGraph) g).edgeLabelOwners.put(label, edge);
    }

    private boolean hasEdgeLabel(Graph g, EdgeLabelLayout label) {
        return ((LabeledGraph) g).edgeLabelOwners.containsKey(label);
    }

    void setNodeLabels(Graph g, Attribute n, NodeLabelLayout[] labels) {
        ((LabeledGraph) g).nodeLabelMap.put(n, labels);
    }

    NodeLabelLayout[] getNodeLabels(Graph g, Attribute n) {
        return (NodeLabelLayout[]) ((LabeledGraph) g).nodeLabelMap.get(n);
    }

    /**
     * This removes only the back reference; the caller replaces the element's array itself.
     */
    void removeNodeLabelFrom(Graph g, NodeLabelLayout l) {
        ((LabeledGraph) g).nodeLabelOwners.remove(l);
    }

    void setEdgeLabels(Graph g, Edge edge, EdgeLabelLayout[] labels) {
        ((LabeledGraph) g).edgeLabelMap.put(edge, labels);
    }

    EdgeLabelLayout[] getEdgeLabels(Graph g, Edge edge) {
        return (EdgeLabelLayout[]) ((LabeledGraph) g).edgeLabelMap.get(edge);
    }

    void removeEdgeLabelFrom(Graph g, EdgeLabelLayout l) {
        ((LabeledGraph) g).edgeLabelOwners.remove(l);
    }
}
