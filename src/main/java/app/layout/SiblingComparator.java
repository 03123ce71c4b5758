package app.layout;

import app.table.Table;

/**
 *  Orders a table's children by their centre y.
 */
class SiblingComparator extends ChildComparator
{
    SiblingComparator (TreeLayout layout, Table table)
    {
	super(table, false);
    }
}
