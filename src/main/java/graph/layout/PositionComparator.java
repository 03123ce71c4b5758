/*
 * Compares two nodes by the centre of their bounds along one axis: the y centre when vertical and
 * the x centre otherwise. The result comes from MathUtil.compare.
 */
package graph.layout;

import app.base.Attribute;
import app.util.MathUtil;

import java.util.Comparator;

class PositionComparator implements Comparator {

    private final Graph graph;
    private final boolean vertical;

    PositionComparator(Graph graph, boolean vertical) {
        this.graph = graph;
        this.vertical = vertical;
    }

    public int compare(Object o1, Object o2) {
        NodeBounds box1 = this.graph.getNodeLayout((Attribute) o1);
        NodeBounds box2 = this.graph.getNodeLayout((Attribute) o2);
        double sort1;
        double sort2;
        if (this.vertical) {
            // The centre is the origin plus half the extent: y 10 with height 20 gives 20.
            sort1 = box1.getY() + box1.getHeight() * 0.5D;
            sort2 = box2.getY() + box2.getHeight() * 0.5D;
        } else {
            sort1 = box1.getX() + box1.getWidth() * 0.5D;
            sort2 = box2.getX() + box2.getWidth() * 0.5D;
        }

        return MathUtil.compare(sort1, sort2);
    }

}
