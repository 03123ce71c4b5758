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

    /**
     * Orders nodes by centre along y when vertical, otherwise along x. For example, y 10 with
     * height 20 gives a centre of 20, which sorts before a centre of 25.
     */
    public int compare(Object o1, Object o2) {
        byte first = 0;
        byte second = 1;
        NodeBounds[] boxes = new NodeBounds[]{this.graph.getNodeLayout((Attribute) o1), this.graph.getNodeLayout((Attribute) o2)};
        double sort1;
        double sort2;
        if (this.vertical) {
            sort1 = boxes[first].getY() + boxes[first].getHeight() * 0.5D;
            sort2 = boxes[second].getY() + boxes[second].getHeight() * 0.5D;
        } else {
            sort1 = boxes[first].getX() + boxes[first].getWidth() * 0.5D;
            sort2 = boxes[second].getX() + boxes[second].getWidth() * 0.5D;
        }

        int retval = MathUtil.compare(sort1, sort2);
        return retval;
    }

}
