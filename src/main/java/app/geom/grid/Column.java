package app.geom.grid;

/**
 * A column of a grid, known by its index. The final width is the one the grid's layout gives it.
 */
public class Column extends Band {

  public Column(int index) {
    super(index);
  }

  public double getMinimumWidth() {
    return minimum;
  }

  public void setMinimumWidth(double width) {
    minimum = width;
  }

  public double getComputedWidth() {
    return computed;
  }

  public void setComputedWidth(double width) {
    computed = width;
  }

  public double getWidth() {
    return size;
  }

  public void setWidth(double width) {
    size = width;
  }
}
