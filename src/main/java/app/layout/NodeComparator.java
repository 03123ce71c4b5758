package app.layout;

import app.table.Table;

/**
 *  Orders trees by the centre of their table: along y where trees stack as bands of rows
 *  (forward), else along x.
 */
class NodeComparator extends ChildComparator
{
    private final LayoutGraph tree;

    NodeComparator (boolean forward, LayoutGraph tree, Table table)
    {
	super(table, !forward);
	this.tree = tree;
    }

    double positionOf (Object item)
    {
	return super.positionOf(tree.getAttribute((LayoutNode) item));
    }
}
