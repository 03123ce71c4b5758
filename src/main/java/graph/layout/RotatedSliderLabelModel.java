package graph.layout;

/**
 * An edge label model that slides labels along the edge's segments, turned by an angle and kept
 * at a distance from the edge. The mode tells where the labels may slide: 0 centred on the edge,
 * 1 on both sides, 2 on one side.
 */
public class RotatedSliderLabelModel {

    private final byte mode;
    private final double angle;
    private final double distance;
    private final boolean distanceRelativeToEdge;
    private final boolean autoRotationEnabled;
    private final boolean autoFlippingEnabled;

    public RotatedSliderLabelModel(byte mode, double angle, double distance, boolean distanceRelativeToEdge,
            boolean autoRotationEnabled, boolean autoFlippingEnabled) {
        this.mode = mode;
        this.angle = angle;
        this.distance = distance;
        this.distanceRelativeToEdge = distanceRelativeToEdge;
        this.autoRotationEnabled = autoRotationEnabled;
        this.autoFlippingEnabled = autoFlippingEnabled;
    }

    public byte getMode() {
        return this.mode;
    }

    public double getAngle() {
        return this.angle;
    }

    public double getDistance() {
        return this.distance;
    }

    public boolean isDistanceRelativeToEdge() {
        return this.distanceRelativeToEdge;
    }

    public boolean isAutoRotationEnabled() {
        return this.autoRotationEnabled;
    }

    public boolean isAutoFlippingEnabled() {
        return this.autoFlippingEnabled;
    }
}
