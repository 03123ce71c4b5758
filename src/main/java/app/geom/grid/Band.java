package app.geom.grid;

/**
 * What a column and a row share: the index in the grid, the computed position, the fixed flag, the
 * lead and trail insets, and the minimum, computed and final size along the lane's axis.
 */
public abstract class Band {

  private final int index;
  double minimum;
  double computed;
  double size;
  private double position;
  private boolean fixed;
  private double leadInset;
  private double trailInset;

  Band(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }

  public double getPosition() {
    return position;
  }

  public void setComputedPosition(double position) {
    this.position = position;
  }

  /**
   * A fixed lane keeps its minimum size.
   */
  public boolean isFixed() {
    return fixed;
  }

  public void setFixed(boolean fixed) {
    this.fixed = fixed;
  }

  public double getLeadInset() {
    return leadInset;
  }

  public void setLeadInset(double inset) {
    leadInset = inset;
  }

  public double getTrailInset() {
    return trailInset;
  }

  public void setTrailInset(double inset) {
    trailInset = inset;
  }
}
