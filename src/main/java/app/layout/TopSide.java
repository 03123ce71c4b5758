package app.layout;

import java.awt.geom.Rectangle2D;

/**
 *  The columns of a table, along x.
 */
class TopSide extends Side
{
    TopSide (Rectangle2D.Double bounds, Profile profile)
    {
	super(bounds, profile, true);
    }
}
