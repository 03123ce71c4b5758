/*
 * Builds a copy of a graph in fixed steps: the factory makes the empty target, the prepareCopy
 * hook runs, and graph info is copied. Then every node is copied, then each edge whose ends both
 * map to copies, then the mappings, and last the finishCopy hook runs. Node and edge old-to-new
 * maps are filled along the way and handed to copyMappings and finishCopy.
 */
package graph.util;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.NodeCursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies a graph through its CopyFactory. An edge is copied only when both its ends were.
 */
public class GraphDuplicator {

    private final CopyFactory factory;

    public GraphDuplicator(CopyFactory factory) {
        this.factory = factory;
    }

    public BaseGraph copy(BaseGraph source) {
        BaseGraph target = factory.createGraph();
        // prepareCopy runs before anything is copied, so a subclass sees the target still empty.
        this.prepareCopy(source, target);
        factory.copyGraphInfo(source, target);
        Map nodeOldToNew = new HashMap();
        Map edgeOldToNew = new HashMap();
        for (NodeCursor nc = source.nodes(); nc.ok(); nc.next()) {
            Attribute node = nc.node();
            Attribute copy = factory.copyNode(target, node);
            nodeOldToNew.put(node, copy);
            this.nodeCopied(node, copy);
        }
        for (EdgeCursor ec = source.edgeCursor(); ec.hasNext(); ec.advance()) {
            Edge edge = ec.current();
            Attribute s = (Attribute) nodeOldToNew.get(edge.source());
            Attribute t = (Attribute) nodeOldToNew.get(edge.target());
            // An end maps to null when copyNode returned null for it, so a factory that drops a
            // node also drops that node's edges.
            if (s != null && t != null) {
                edgeOldToNew.put(edge, factory.copyEdge(target, s, t, edge));
            }
        }
        factory.copyMappings(source, target, nodeOldToNew, edgeOldToNew);
        this.finishCopy(source, target, nodeOldToNew, edgeOldToNew);
        return target;
    }

    protected void prepareCopy(BaseGraph source, BaseGraph target) {
    }

    protected void nodeCopied(Attribute sourceNode, Attribute targetNode) {
    }

    protected void finishCopy(BaseGraph source, BaseGraph target, Map nodeOldToNew, Map edgeOldToNew) {
    }
}
