package app.geom.grid;

/**
 * A column of a grid, known by its index.
 */
public class Column {

  private final int index;

  public Column(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
