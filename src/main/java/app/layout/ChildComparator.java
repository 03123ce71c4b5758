/*
 * Compares node attributes by the centre of their views along x or y, which Side.centre computes,
 * so sorting a list of attributes orders it along that axis.
 */
package app.layout;

import app.base.Attribute;
import app.table.Table;
import app.util.MathUtil;

import java.util.Comparator;

/**
 *  Orders a table's children by their centre x.
 */
class ChildComparator implements Comparator
{
    private final Table table;
    private final boolean x;

    /**
     * The layout argument is not kept, and this constructor always compares along x.
     */
    ChildComparator (TreeLayout layout, Table table)
    {
	this(table, true);
    }

    ChildComparator (Table table, boolean x)
    {
	this.table = table;
	this.x = x;
    }

    public int compare (Object a, Object b)
    {
	return MathUtil.compare(positionOf(a), positionOf(b));
    }

    /**
     * NodeComparator overrides this method so that compare can work on items other than
     * attributes.
     */
    double positionOf (Object item)
    {
	return Side.centre(table, (Attribute) item, x);
    }
}
