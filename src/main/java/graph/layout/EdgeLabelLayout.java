/*
 * A LabelLayout that also reports its LayoutFactory and its ContentPart style.
 */
package graph.layout;

public interface EdgeLabelLayout extends LabelLayout {

    LayoutFactory getFactory();

    ContentPart getStyle();
}
