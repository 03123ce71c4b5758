/*
 * Holds a node's box as four mutable doubles, all zero until set; setLocation moves the upper left
 * corner and setSize changes width and height, each leaving the other pair untouched.
 */
package graph.layout;

/**
 * A node's box: upper left corner and size.
 */
public class NodeBounds {

    private double x;
    private double y;
    private double width;
    private double height;

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
