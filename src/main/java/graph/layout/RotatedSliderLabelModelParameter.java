package graph.layout;

/**
 * A label's place in a RotatedSliderLabelModel: the segment, the ratio along it, and whether the
 * label sits on the other side.
 */
public class RotatedSliderLabelModelParameter {

    private final int segment;
    private final double ratio;
    private final boolean invertingSign;

    public RotatedSliderLabelModelParameter(int segment, double ratio, boolean invertingSign) {
        this.segment = segment;
        this.ratio = ratio;
        this.invertingSign = invertingSign;
    }

    public int getSegment() {
        return this.segment;
    }

    public double getRatio() {
        return this.ratio;
    }

    public boolean isInvertingSign() {
        return this.invertingSign;
    }
}
