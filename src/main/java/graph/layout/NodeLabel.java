/*
 * A node label that also keeps the NodeLabelFactory recorded by LabelRegistry and GraphCopier.
 */
package graph.layout;

public class NodeLabel extends Label implements NodeLabelLayout {

    private NodeLabelFactory shape;

    public NodeLabelFactory getShape() {
        return this.shape;
    }

    public void setShape(NodeLabelFactory shape) {
        this.shape = shape;
    }
}
