/*
 * A LabelLayout for node labels that exposes their NodeLabelFactory.
 */
package graph.layout;

public interface NodeLabelLayout extends LabelLayout {

    NodeLabelFactory getShape();
}
