package app.layout;

import app.geom.grid.Band;
import app.geom.grid.Grid;

/**
 *  The columns or the rows of a grid. A lane's size is its minimum size, its start and gap its
 *  lead and trail insets.
 */
abstract class Lane
{
    final Grid grid;

    Lane (Grid grid)
    {
	this.grid = grid;
    }

    abstract Object get (int index);

    abstract int size ();

    abstract double getSize (Object lane);

    abstract void setSize (Object lane, double size);

    double getStart (Object lane)
    {
	return ((Band) lane).getLeadInset();
    }

    void setStart (Object lane, double inset)
    {
	((Band) lane).setLeadInset(inset);
    }

    double getGap (Object lane)
    {
	return ((Band) lane).getTrailInset();
    }

    void setGap (Object lane, double inset)
    {
	((Band) lane).setTrailInset(inset);
    }

    void setFixed (Object lane, boolean fixed)
    {
	((Band) lane).setFixed(fixed);
    }
}
