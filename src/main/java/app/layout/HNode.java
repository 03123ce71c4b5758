package app.layout;

import app.shape.Margin;

/**
 *  A row of a table realizer: the same tree as a column, along y. Left and right insets run along
 *  y; top and bottom ones are the row's header before and after it.
 */
public class HNode extends VNode
{
    public HNode (Margin bounds, double extent, double minimum)
    {
	super(bounds, extent, minimum);
    }

    double across (boolean lead)
    {
	return lead ? getBounds().top : getBounds().bottom;
    }
}
