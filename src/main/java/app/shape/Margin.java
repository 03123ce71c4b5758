package app.shape;

/**
 * Insets of a table, column or row. Top and bottom run along the column axis (x), left and right
 * along the row axis (y).
 */
public class Margin {

  public double top;
  public double left;
  public double bottom;
  public double right;

  public Margin(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }
}
