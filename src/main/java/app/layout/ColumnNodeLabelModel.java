package app.layout;

import app.table.NodeLabel;

/**
 *  Places a label in the header of a table column. Its parameter (createParameter) names the
 *  column, whether the label is inside it and its vertical position there.
 */
public class ColumnNodeLabelModel
{
    private final double offset;

    public ColumnNodeLabelModel (double offset)
    {
	this.offset = offset;
    }

    public double getOffset ()
    {
	return offset;
    }

    public static Object createParameter (VNode column, boolean inside, double verticalPosition)
    {
	return new Parameter(column, inside, verticalPosition);
    }

    public static VNode getColumn (NodeLabel label)
    {
	return ((Parameter) label.getModelParameter()).lane;
    }

    public static boolean isInside (Object parameter)
    {
	return ((Parameter) parameter).inside;
    }

    public static double getVerticalPosition (Object parameter)
    {
	return ((Parameter) parameter).position;
    }

    /**
     *  A lane (column or row), whether the label is inside it and its position along the header.
     */
    static class Parameter
    {
	final VNode lane;
	final boolean inside;
	final double position;

	Parameter (VNode lane, boolean inside, double position)
	{
	    this.lane = lane;
	    this.inside = inside;
	    this.position = position;
	}
    }
}
