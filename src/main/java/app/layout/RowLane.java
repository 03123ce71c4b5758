/*
 * Presents a grid's rows as a Lane whose size is each row's minimum height; get(index) walks index
 * cells from the first row.
 */
package app.layout;

import app.geom.grid.Grid;
import app.geom.grid.Row;

class RowLane extends Lane
{
    RowLane (Grid grid)
    {
	super(grid);
    }

    Object get (int index)
    {
	return grid.row(index);
    }

    int size ()
    {
	return grid.rows().size();
    }

    double getSize (Object lane)
    {
	return ((Row) lane).getMinimumHeight();
    }

    void setSize (Object lane, double size)
    {
	((Row) lane).setMinimumHeight(size);
    }
}
