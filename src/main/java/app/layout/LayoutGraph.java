package app.layout;

import app.base.Attribute;
import app.base.NodeCursor;
import app.table.AppFlags;
import app.table.Table;
import app.table.hierarchy.ElementGraph;

import java.util.ArrayList;
import java.util.List;

/**
 *  The top level of a table graph: a LayoutNode for each group whose realizer is a table, and the
 *  other top-level nodes as roots.
 */
class LayoutGraph
{
    private final ArrayList nodes = new ArrayList();
    private final ArrayList roots = new ArrayList();

    /**
     * Null when the graph has no table at its top level.
     */
    static LayoutGraph build (Table table)
    {
	LayoutGraph result = new LayoutGraph();
	ElementGraph groups = ElementGraph.of(table);

	for (NodeCursor i = groups.childrenOf(null); i.ok(); i.next())
	{
	    Attribute attr = i.node();
	    AppFlags view = table.getRealizer(attr);

	    if (groups.isGroup(attr) && view instanceof PortPart)
	    {
		result.nodes.add(new LayoutNode(attr, (PortPart) view));
	    }
	    else
	    {
		result.roots.add(attr);
	    }
	}

	return result.nodes.isEmpty() ? null : result;
    }

    List getNodes ()
    {
	return nodes;
    }

    List getRoots ()
    {
	return roots;
    }

    Attribute getAttribute (LayoutNode node)
    {
	return node.attribute;
    }
}
