/*
 * Extends graph duplication to carry grouping data stored in the group-flag, node-id and parent-id
 * mappings under GroupKeys. prepareCopy reads the three source mappings and, only when all exist,
 * finds or creates matching target PropertyMaps. nodeCopied writes a new id and the group flag for
 * each copied node. finishCopy maps each source node's parent id to its parent node and records
 * the parent copy's new id on the child copy. These methods share the mapping fields, which
 * prepareCopy fills and finishCopy clears.
 */
package graph.layout;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.Mapping;
import app.base.NodeCursor;
import app.base.PropertyMap;
import graph.layout.grouping.GroupKeys;
import graph.util.CopyFactory;
import graph.util.GraphDuplicator;

import java.util.HashMap;
import java.util.Map;

public class LabelCopier extends GraphDuplicator {

    private Mapping sourceGroupFlags;
    private Mapping sourceNodeIds;
    private Mapping sourceParentIds;
    private PropertyMap targetGroupFlags;
    private PropertyMap targetNodeIds;
    private PropertyMap targetParentIds;

    public LabelCopier() {
        this(new GraphCopier());
    }

    public LabelCopier(CopyFactory copier) {
        super(copier);
    }

    protected void prepareCopy(BaseGraph source, BaseGraph target) {
        super.prepareCopy(source, target);
        this.sourceGroupFlags = source.getMapping(GroupKeys.GROUP_FLAG_KEY);
        this.sourceNodeIds = source.getMapping(GroupKeys.NODE_ID_KEY);
        this.sourceParentIds = source.getMapping(GroupKeys.PARENT_ID_KEY);
        // If any of the three source mappings is missing, the target fields stay null, and
        // nodeCopied and finishCopy then skip all grouping work.
        if (this.sourceGroupFlags != null && this.sourceNodeIds != null && this.sourceParentIds != null) {
            this.targetGroupFlags = (PropertyMap) target.getMapping(GroupKeys.GROUP_FLAG_KEY);
            this.targetNodeIds = (PropertyMap) target.getMapping(GroupKeys.NODE_ID_KEY);
            this.targetParentIds = (PropertyMap) target.getMapping(GroupKeys.PARENT_ID_KEY);
            if (this.targetGroupFlags == null) {
                target.addMapping(GroupKeys.GROUP_FLAG_KEY, this.targetGroupFlags = target.createPropertyMap());
            }

            if (this.targetNodeIds == null) {
                target.addMapping(GroupKeys.NODE_ID_KEY, this.targetNodeIds = target.createPropertyMap());
            }

            if (this.targetParentIds == null) {
                target.addMapping(GroupKeys.PARENT_ID_KEY, this.targetParentIds = target.createPropertyMap());
            }

        }
    }

    protected void finishCopy(BaseGraph source, BaseGraph target, Map nodeOldToNew, Map edgeOldToNew) {
        boolean abort = Graph.abort;
        super.finishCopy(source, target, nodeOldToNew, edgeOldToNew);
        if (this.targetNodeIds != null) {
            // Maps each source id back to its source node; if two nodes share an id, the later one
            // wins.
            HashMap nodesById = new HashMap();
            NodeCursor ni = source.nodes();
            while (ni.ok()) {
                Attribute node = ni.node();
                nodesById.put(this.sourceNodeIds.get(node), node);
                ni.next();
                if (abort) {
                    break;
                }
            }

            // link each copied node to the id of its copied parent
            ni = source.nodes();
            while (ni.ok()) {
                Attribute node = ni.node();
                Attribute copy = (Attribute) nodeOldToNew.get(node);
                // For example, with node n whose parent id belongs to p, copies n' and p' give n'
                // the target id of p'. Nodes without a known parent, or whose parent was not
                // copied, are left without a parent id.
                Attribute parent = (Attribute) nodesById.get(this.sourceParentIds.get(node));
                Attribute parentCopy = (Attribute) nodeOldToNew.get(parent);
                if (abort) {
                    return;
                }

                if (copy != null && parentCopy != null) {
                    this.targetParentIds.put(copy, this.targetNodeIds.get(parentCopy));
                }

                ni.next();
                if (abort) {
                    break;
                }
            }
        }

        // Clearing all six fields keeps a later copy without grouping data from writing into this
        // copy's target maps.
        this.targetParentIds = null;
        this.targetNodeIds = null;
        this.targetGroupFlags = null;
        this.sourceParentIds = null;
        this.sourceNodeIds = null;
        this.sourceGroupFlags = null;
    }

    protected void nodeCopied(Attribute sourceNode, Attribute targetNode) {
        super.nodeCopied(sourceNode, targetNode);
        if (this.sourceNodeIds != null && this.targetNodeIds != null) {
            Object key = this.sourceNodeIds.get(sourceNode);
            this.targetNodeIds.put(targetNode, this.createNodeId(key, targetNode));
            this.targetGroupFlags.setBool(targetNode, this.sourceGroupFlags.getBool(sourceNode));
        }

    }

    /**
     * By default the target node itself serves as its new id, and the source key is ignored.
     */
    protected Object createNodeId(Object key, Attribute target) {
        return target;
    }

}
