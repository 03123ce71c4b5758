package app.layout;

import app.table.NodeLabel;

/**
 *  Places a label in the header of a table row. Its parameter (createParameter) names the row,
 *  whether the label is inside it and its horizontal position there.
 */
public class RowNodeLabelModel
{
    private final double offset;

    public RowNodeLabelModel (double offset)
    {
	this.offset = offset;
    }

    public double getOffset ()
    {
	return offset;
    }

    public static Object createParameter (HNode row, boolean inside, double horizontalPosition)
    {
	return new ColumnNodeLabelModel.Parameter(row, inside, horizontalPosition);
    }

    public static HNode getRow (NodeLabel label)
    {
	return (HNode) ColumnNodeLabelModel.getColumn(label);
    }

    public static boolean isInside (Object parameter)
    {
	return ColumnNodeLabelModel.isInside(parameter);
    }

    public static double getHorizontalPosition (Object parameter)
    {
	return ColumnNodeLabelModel.getVerticalPosition(parameter);
    }
}
