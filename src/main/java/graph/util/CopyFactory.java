/*
 * GraphDuplicator calls createGraph, copyGraphInfo, copyNode for each node, copyEdge for each edge
 * whose ends were copied, then copyMappings with the old-to-new maps.
 */
package graph.util;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;

import java.util.Map;

public interface CopyFactory {

    Attribute copyNode(BaseGraph target, Attribute original);

    Edge copyEdge(BaseGraph target, Attribute sourceNode, Attribute targetNode, Edge original);

    BaseGraph createGraph();

    void copyGraphInfo(BaseGraph source, BaseGraph target);

    void copyMappings(BaseGraph sourceGraph, BaseGraph targetGraph, Map nodeOldToNew, Map edgeOldToNew);
}
