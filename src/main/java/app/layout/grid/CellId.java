package app.layout.grid;

import app.geom.grid.Column;
import app.geom.grid.Row;

/**
 * A cell range of a partition grid, from its first column and row to its last ones.
 */
public class CellId {

	private final Column column;
	private final Row row;
	private final Column lastColumn;
	private final Row lastRow;

	public CellId(Column column, Row row, Column lastColumn, Row lastRow) {
		this.column = column;
		this.row = row;
		this.lastColumn = lastColumn;
		this.lastRow = lastRow;
	}

	public Column getColumn() {
		return column;
	}

	public Row getRow() {
		return row;
	}

	public Column getLastColumn() {
		return lastColumn;
	}

	public Row getLastRow() {
		return lastRow;
	}
}
