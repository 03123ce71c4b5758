package app.geom.grid;

/**
 * A row of a grid, known by its index. The final height is the one the grid's layout gives it.
 */
public class Row extends Band {

  public Row(int index) {
    super(index);
  }

  public double getMinimumHeight() {
    return minimum;
  }

  public void setMinimumHeight(double height) {
    minimum = height;
  }

  public double getComputedHeight() {
    return computed;
  }

  public void setComputedHeight(double height) {
    computed = height;
  }

  public double getHeight() {
    return size;
  }

  public void setHeight(double height) {
    size = height;
  }
}
