package app.layout;

import app.base.Attribute;
import app.shape.Margin;
import app.table.AppFlags;
import app.table.Table;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 *  The columns (along x) or the rows (along y) of a table: its bounds on that axis, the insets of
 *  its lanes along the axis (margin width before, height after) and across it (span before, depth
 *  after, the headers).
 */
abstract class Side
{
    private final Rectangle2D.Double bounds;
    private final Profile profile;
    private final boolean x;

    Side (Rectangle2D.Double bounds, Profile profile, boolean x)
    {
	this.bounds = bounds;
	this.profile = profile;
	this.x = x;
    }

    double getStart ()
    {
	return x ? bounds.x : bounds.y;
    }

    double getEnd ()
    {
	return x ? bounds.x + bounds.width : bounds.y + bounds.height;
    }

    /**
     * The leaves, in order.
     */
    List getItems ()
    {
	return profile.nodes;
    }

    Margin getMargin (Object node)
    {
	return ((VNode) node).getBounds();
    }

    /**
     * The ancestor insets before and after a leaf.
     */
    Margin getOuterMargin (Object item)
    {
	return (Margin) profile.positions.get(item);
    }

    double getSize (Object item)
    {
	return ((VNode) item).getExtent();
    }

    double getSecondarySize (Object item)
    {
	return ((VNode) item).getMinimumSize();
    }

    int childCount (Object node)
    {
	return childrenOf(node).size();
    }

    List childrenOf (Object node)
    {
	return ((VNode) node).getChildren();
    }

    double marginWidth (Margin margin)
    {
	return x ? margin.top : margin.left;
    }

    double marginHeight (Margin margin)
    {
	return x ? margin.bottom : margin.right;
    }

    double getSpan (Margin margin)
    {
	return x ? margin.left : margin.top;
    }

    double getDepthOf (Margin margin)
    {
	return x ? margin.right : margin.bottom;
    }

    /**
     * Insets before (lead) and after (trail) along this axis.
     */
    Margin position (double lead, double trail)
    {
	return x ? new Margin(lead, 0.0, trail, 0.0) : new Margin(0.0, lead, 0.0, trail);
    }

    double positionOf (Table table, Attribute attr)
    {
	return centre(table, attr, x);
    }

    static double centre (Table table, Attribute attr, boolean x)
    {
	AppFlags view = TreeLayout.getView(table, attr);

	return x ? view.getX() + view.getWidth() / 2 : view.getY() + view.getHeight() / 2;
    }
}
