package graph.geom;

/**
 * A label's box, given by its bounds.
 */
public class OrientedBox {

    private final Bounds bounds;

    public OrientedBox(Bounds bounds) {
        this.bounds = bounds;
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public BoxSize getSize() {
        return new BoxSize(bounds.width, bounds.height);
    }
}
