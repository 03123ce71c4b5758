package graph.layout;

import app.base.SegmentList;
import graph.geom.Bounds;
import graph.geom.BoxSize;
import graph.geom.OrientedBox;
import graph.geom.Point2;

/**
 * An edge label model whose value is the label's offset from the centre of the source node.
 */
public class LabelPart implements LayoutFactory {

    /**
     * The one candidate box: where the label's value puts a box of its size.
     */
    public SegmentList createEdgeLabels(EdgeLabelLayout label, ControlPoints points, NodeBounds source, NodeBounds target) {
        SegmentList boxes = new SegmentList();
        boxes.add(this.createLabelPosition(label.getPosition().getSize(), points, source, target, label.getValue()));
        return boxes;
    }

    public Object createLabelData() {
        return new Point2(0, 0);
    }

    public Object createLabelValue(OrientedBox position, ControlPoints points, NodeBounds source, NodeBounds target) {
        Bounds b = position.getBounds();
        return new Point2(b.x - centerX(source), b.y - centerY(source));
    }

    public OrientedBox createLabelPosition(BoxSize size, ControlPoints points, NodeBounds source, NodeBounds target, Object value) {
        Point2 offset = (Point2) value;
        return new OrientedBox(new Bounds(centerX(source) + offset.x, centerY(source) + offset.y, size.width, size.height));
    }

    private static double centerX(NodeBounds box) {
        return box.getX() + box.getWidth() * 0.5D;
    }

    private static double centerY(NodeBounds box) {
        return box.getY() + box.getHeight() * 0.5D;
    }
}
