/*
 * A label's place, which can be read and set as an OrientedBox or as Bounds, plus its model value.
 */
package graph.layout;

import graph.geom.Bounds;
import graph.geom.OrientedBox;

public interface LabelLayout {

    OrientedBox getPosition();

    void setPosition(OrientedBox position);

    Bounds getBounds();

    void setBounds(Bounds bounds);

    Object getValue();

    void setValue(Object value);
}
