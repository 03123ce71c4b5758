package graph.geom;

/**
 * An axis-parallel rectangle: upper left corner and size.
 */
public class Bounds {

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
