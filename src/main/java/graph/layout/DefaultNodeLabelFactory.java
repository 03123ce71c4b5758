/*
 * Stores a node label's place as an offset, so createLabelPosition exactly reverses
 * createLabelValue for the same node.
 */
package graph.layout;

import graph.geom.Bounds;
import graph.geom.BoxSize;
import graph.geom.OrientedBox;
import graph.geom.Point2;

/**
 * The value is the label's offset from the node's upper left corner.
 */
public class DefaultNodeLabelFactory implements NodeLabelFactory {

    public Object createLabelValue(OrientedBox position, NodeBounds node) {
        Bounds b = position.getBounds();
        return new Point2(b.x - node.getX(), b.y - node.getY());
    }

    public OrientedBox createLabelPosition(BoxSize size, NodeBounds node, Object value) {
        Point2 offset = (Point2) value;
        // Example: a node at (10,20) with offset (5,-3) gives a box at (15,17).
        return new OrientedBox(new Bounds(node.getX() + offset.x, node.getY() + offset.y, size.width, size.height));
    }
}
