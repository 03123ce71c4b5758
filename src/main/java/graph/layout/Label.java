/*
 * A base label that keeps a value and an oriented position box, with the bounds kept in step with
 * that box. setPosition derives the bounds from the box, and setBounds builds a new box from the
 * bounds.
 */
package graph.layout;

import graph.geom.Bounds;
import graph.geom.OrientedBox;

public class Label implements LabelLayout {

    private OrientedBox position;
    private Bounds bounds;
    private Object value;

    public OrientedBox getPosition() {
        return this.position;
    }

    public void setPosition(OrientedBox position) {
        this.position = position;
        // The box is dereferenced here, so a null position raises NullPointerException.
        this.bounds = position.getBounds();
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
        this.position = new OrientedBox(bounds);
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
