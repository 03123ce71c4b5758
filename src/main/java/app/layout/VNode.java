package app.layout;

import app.shape.Margin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  A column of a table realizer: its nested columns, insets and width. Top and bottom insets run
 *  along x; left and right ones are the column's header above and below it.
 */
public class VNode
{
    private final Margin bounds;
    private final double minimum;
    private double extent;
    private final ArrayList children = new ArrayList();

    public VNode (Margin bounds, double extent, double minimum)
    {
	this.bounds = bounds;
	this.extent = extent;
	this.minimum = minimum;
    }

    public void add (VNode child)
    {
	children.add(child);
    }

    public List getChildren ()
    {
	return children;
    }

    public Margin getBounds ()
    {
	return bounds;
    }

    public double getExtent ()
    {
	return extent;
    }

    public double getMinimumSize ()
    {
	return minimum;
    }

    /**
     * Sets the size (width of a column, height of a row).
     */
    public void setExtent (double size)
    {
	extent = size;
    }

    /**
     * 0 for a leaf, else one more than its highest child.
     */
    public int getLevel ()
    {
	int level = 0;

	for (Iterator i = children.iterator(); i.hasNext(); )
	{
	    level = Math.max(level, ((VNode) i.next()).getLevel() + 1);
	}

	return level;
    }

    /**
     * The header inset before (lead) or after the lane.
     */
    double across (boolean lead)
    {
	return lead ? bounds.left : bounds.right;
    }

    /**
     * The deepest header: the largest sum of header insets on one side down any path.
     */
    static double header (List nodes, boolean lead)
    {
	double max = 0.0;

	for (Iterator i = nodes.iterator(); i.hasNext(); )
	{
	    VNode node = (VNode) i.next();

	    max = Math.max(max, node.across(lead) + header(node.children, lead));
	}

	return max;
    }

    private final ArrayList labels = new ArrayList();

    /**
     * The labels in the lane's header (app.table.NodeLabel).
     */
    public List getLabels ()
    {
	return labels;
    }
}
