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

/**
 * Also carries the group flag, node id and parent id mappings to the copy, but only when the
 * source has all three.
 */
public class LabelCopier extends GraphDuplicator {

    private Mapping sourceMap;
    private Mapping labelOwner;
    private Mapping edgeKeyMap;
    private PropertyMap boolMap;
    private PropertyMap objectMap;
    private PropertyMap edgeMap;

    public LabelCopier() {
        this(new GraphCopier());
    }

    public LabelCopier(CopyFactory copier) {
        super(copier);
    }

    /**
     * Reuses the target's group maps if present, otherwise creates node maps and registers them.
     */
    protected void prepareCopy(BaseGraph source, BaseGraph target) {
        super.prepareCopy(source, target);
        this.sourceMap = source.getMapping(GroupKeys.GROUP_FLAG_KEY);
        this.labelOwner = source.getMapping(GroupKeys.NODE_ID_KEY);
        this.edgeKeyMap = source.getMapping(GroupKeys.PARENT_ID_KEY);
        if (this.sourceMap != null && this.labelOwner != null && this.edgeKeyMap != null) {
            this.boolMap = (PropertyMap) target.getMapping(GroupKeys.GROUP_FLAG_KEY);
            this.objectMap = (PropertyMap) target.getMapping(GroupKeys.NODE_ID_KEY);
            this.edgeMap = (PropertyMap) target.getMapping(GroupKeys.PARENT_ID_KEY);
            if (this.boolMap == null) {
                target.addMapping(GroupKeys.GROUP_FLAG_KEY, this.boolMap = target.createPropertyMap());
            }

            if (this.objectMap == null) {
                target.addMapping(GroupKeys.NODE_ID_KEY, this.objectMap = target.createPropertyMap());
            }

            if (this.edgeMap == null) {
                target.addMapping(GroupKeys.PARENT_ID_KEY, this.edgeMap = target.createPropertyMap());
            }

        }
    }

    /**
     * Rebuilds parent ids after all nodes exist. Each source parent id is looked up among source
     * node ids, and the copy gets the parent copy's new id. A node whose parent was not copied
     * gets no parent id. With duplicate ids, the later node wins.
     */
    protected void finishCopy(BaseGraph source, BaseGraph target, Map nodeOldToNew, Map edgeOldToNew) {
        boolean abort = Graph.abort;
        super.finishCopy(source, target, nodeOldToNew, edgeOldToNew);
        if (this.objectMap != null) {
            HashMap nodesById = new HashMap();
            NodeCursor ni = source.nodes();
            while (ni.ok()) {
                Attribute node = ni.node();
                nodesById.put(this.labelOwner.get(node), node);
                ni.next();
                if (abort) {
                    break;
                }
            }

            // link each copied node to the id of its copied parent
            ni = source.nodes();
            while (ni.ok()) {
                Attribute sm = ni.node();
                Attribute sn = (Attribute) nodeOldToNew.get(sm);
                Attribute sn1 = (Attribute) nodesById.get(this.edgeKeyMap.get(sm));
                Attribute tn = (Attribute) nodeOldToNew.get(sn1);
                if (abort) {
                    return;
                }

                if (sn != null && tn != null) {
                    this.edgeMap.put(sn, this.objectMap.get(tn));
                }

                ni.next();
                if (abort) {
                    break;
                }
            }
        }

        // Cleared so that a later copy without group maps does not reuse these.
        this.edgeMap = null;
        this.objectMap = null;
        this.boolMap = null;
        this.edgeKeyMap = null;
        this.labelOwner = null;
        this.sourceMap = null;
    }

    /**
     * Sets the new id and the group flag. The parent id waits for finishCopy because the parent
     * may not be copied yet.
     */
    protected void nodeCopied(Attribute sourceNode, Attribute targetNode) {
        super.nodeCopied(sourceNode, targetNode);
        if (this.labelOwner != null && this.objectMap != null) {
            Object key = this.labelOwner.get(sourceNode);
            this.objectMap.put(targetNode, this.createNodeId(key, targetNode));
            this.boolMap.setBool(targetNode, this.sourceMap.getBool(sourceNode));
        }

    }

    /**
     * By default the new node itself serves as its id.
     */
    protected Object createNodeId(Object key, Attribute target) {
        return target;
    }

}
