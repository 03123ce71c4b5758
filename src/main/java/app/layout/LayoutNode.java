package app.layout;

import app.base.Attribute;
import app.shape.Margin;

import java.util.List;

/**
 *  A table in the layout tree: its columns on the left, its rows on the right.
 */
class LayoutNode
{
    final Attribute attribute;
    private final PortPart part;

    LayoutNode (Attribute attribute, PortPart part)
    {
	this.attribute = attribute;
	this.part = part;
    }

    List getLeftChildren ()
    {
	return part.getColumns();
    }

    List getRightChildren ()
    {
	return part.getRows();
    }

    Margin getMargin ()
    {
	return part.getInsets();
    }
}
