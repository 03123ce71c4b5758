package app.layout.grid;

import app.geom.grid.Column;

/**
 * A cell of a partition grid, in a column; it may or may not take group nodes.
 */
public class CellId {

	private final Column column;
	private final boolean allowsGroups;

	public CellId(Column column, boolean allowsGroups) {
		this.column = column;
		this.allowsGroups = allowsGroups;
	}

	public Column getColumn() {
		return column;
	}

	public boolean allowsGroups() {
		return allowsGroups;
	}
}
