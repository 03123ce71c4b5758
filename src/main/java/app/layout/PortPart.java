package app.layout;

import app.shape.Margin;
import app.table.AppFlags;

import java.util.ArrayList;
import java.util.List;

/**
 *  A table realizer: a node realizer with top-level columns (VNodes) and rows (HNodes) inside
 *  its insets. A pending table waits for its lane sizes.
 */
public class PortPart extends AppFlags
{
    private final Margin insets;
    private final ArrayList columns = new ArrayList();
    private final ArrayList rows = new ArrayList();
    private boolean layoutPending;

    public PortPart (Margin insets)
    {
	this.insets = insets;
    }

    public List getColumns ()
    {
	return columns;
    }

    public List getRows ()
    {
	return rows;
    }

    public Margin getInsets ()
    {
	return insets;
    }

    public boolean isLayoutPending ()
    {
	return layoutPending;
    }

    public void setLayoutPending (boolean pending)
    {
	layoutPending = pending;
    }

    /**
     * The width before the first leaf column: the leading inset and the row headers.
     */
    public double getStartX ()
    {
	return insets.top + VNode.header(rows, true);
    }

    public double getEndX ()
    {
	return insets.bottom + VNode.header(rows, false);
    }

    /**
     * The height before the first leaf row: the leading inset and the column headers.
     */
    public double getStartY ()
    {
	return insets.left + VNode.header(columns, true);
    }

    public double getEndY ()
    {
	return insets.right + VNode.header(columns, false);
    }
}
