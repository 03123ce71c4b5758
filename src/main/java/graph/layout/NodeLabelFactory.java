package graph.layout;

import graph.geom.BoxSize;
import graph.geom.OrientedBox;

/**
 * A node label model: createLabelPosition turns the value that createLabelValue made for a box
 * back into that box.
 */
public interface NodeLabelFactory {

    Object createLabelValue(OrientedBox position, NodeBounds node);

    OrientedBox createLabelPosition(BoxSize size, NodeBounds node, Object value);
}
