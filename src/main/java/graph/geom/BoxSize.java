/*
 * Immutable width and height; the constructor accepts any values without checking them.
 */
package graph.geom;

public class BoxSize {

    public final double width;
    public final double height;

    public BoxSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
