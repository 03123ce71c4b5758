package app.layout;

/**
 *  The lane (node) a leaf was given, and the ancestor insets before (left) and after (right) it.
 */
class Spacing
{
    final Object node;
    final double left, right;

    Spacing (Object node, double left, double right)
    {
	this.node = node;
	this.left = left;
	this.right = right;
    }
}
