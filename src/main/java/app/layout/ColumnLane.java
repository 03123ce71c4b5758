/*
 * Presents a grid's columns as a Lane whose size is each column's minimum width; get(index) walks
 * index cells from the first column.
 */
package app.layout;

import app.geom.grid.Column;
import app.geom.grid.Grid;

class ColumnLane extends Lane
{
    ColumnLane (Grid grid)
    {
	super(grid);
    }

    Object get (int index)
    {
	return grid.column(index);
    }

    int size ()
    {
	return grid.columns().size();
    }

    double getSize (Object lane)
    {
	return ((Column) lane).getMinimumWidth();
    }

    void setSize (Object lane, double size)
    {
	((Column) lane).setMinimumWidth(size);
    }
}
