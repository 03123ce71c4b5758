package app.geom.grid;

import app.base.ListNode;
import app.base.SegmentList;
import app.layout.grid.CellId;

/**
 * The columns and rows of a partition grid, in order. A graph gives the grid under KEY_LAYOUT and
 * each node's cell under KEY_GRAPH.
 */
public class Grid {

  public static final Object KEY_LAYOUT = "Grid.KEY_LAYOUT";
  public static final Object KEY_GRAPH = "Grid.KEY_GRAPH";

  private final SegmentList columns = new SegmentList();
  private final SegmentList rows = new SegmentList();

  public Grid(int columnCount, int rowCount) {
    for (int i = 0; i < columnCount; i++) addColumn();
    for (int i = 0; i < rowCount; i++) addRow();
  }

  public Column addColumn() {
    Column column = new Column(columns.size());
    columns.add(column);
    return column;
  }

  public Row addRow() {
    Row row = new Row(rows.size());
    rows.add(row);
    return row;
  }

  public Column column(int index) {
    return (Column) at(columns, index);
  }

  public Row row(int index) {
    return (Row) at(rows, index);
  }

  /**
   * The grid's own list: removing from it removes columns from the grid.
   */
  public SegmentList columns() {
    return columns;
  }

  public SegmentList rows() {
    return rows;
  }

  /**
   * The cells from the first column and row to the last ones, both included.
   */
  public CellId span(int firstColumn, int firstRow, int lastColumn, int lastRow) {
    return new CellId(column(firstColumn), row(firstRow), column(lastColumn), row(lastRow));
  }

  public CellId span(Column column, Row row) {
    return new CellId(column, row, column, row);
  }

  private static Object at(SegmentList list, int index) {
    ListNode cell = list.firstCell();
    for (int i = 0; i < index; i++) cell = cell.next();
    return cell.getValue();
  }
}
