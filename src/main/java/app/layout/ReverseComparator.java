package app.layout;

import app.util.MathUtil;

import java.util.Comparator;
import java.util.Map;

/**
 *  Orders trees by their number of leaves on the shared side, most first, so that a smaller tree
 *  finds the sizes of the shared lanes behind its last leaf.
 */
class ReverseComparator implements Comparator
{
    private final Map profiles;

    ReverseComparator (TreeLayout layout, boolean forward)
    {
	profiles = forward ? TreeLayout.getForwardLayouts(layout) : TreeLayout.getReverseLayouts(layout);
    }

    public int compare (Object a, Object b)
    {
	return MathUtil.compare(leaves(b), leaves(a));
    }

    private int leaves (Object node)
    {
	return ((Profile) profiles.get(node)).nodes.size();
    }
}
