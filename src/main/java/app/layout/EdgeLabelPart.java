package app.layout;

import java.awt.geom.Rectangle2D;

/**
 *  The rows of a table, along y.
 */
class EdgeLabelPart extends Side
{
    EdgeLabelPart (Rectangle2D.Double bounds, Profile profile)
    {
	super(bounds, profile, false);
    }
}
