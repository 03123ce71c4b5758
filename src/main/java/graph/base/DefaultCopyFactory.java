/*
 * Implements CopyFactory by asking the target graph for fresh nodes and edges, and by creating a
 * new empty BaseGraph.
 */
package graph.base;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Edge;
import graph.util.CopyFactory;

import java.util.Map;

/**
 * Copies structure only: plain nodes and edges into a plain BaseGraph.
 */
public class DefaultCopyFactory implements CopyFactory {

    public Attribute copyNode(BaseGraph target, Attribute original) {
        return target.createNode();
    }

    public Edge copyEdge(BaseGraph target, Attribute sourceNode, Attribute targetNode, Edge original) {
        // Only the two new endpoints are used; the original edge is not read.
        return target.createEdge(sourceNode, targetNode);
    }

    public BaseGraph createGraph() {
        return new BaseGraph();
    }

    /**
     * Graph info and mappings are not copied: both of these steps do nothing.
     */
    public void copyGraphInfo(BaseGraph source, BaseGraph target) {
    }

    public void copyMappings(BaseGraph sourceGraph, BaseGraph targetGraph, Map nodeOldToNew, Map edgeOldToNew) {
    }
}
