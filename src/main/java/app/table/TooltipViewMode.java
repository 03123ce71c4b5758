/*
 * Chooses the tooltip for the point under the mouse in a graph view. mouseMoved calls hitTest,
 * which asks the view to pick only the element kinds whose tips are enabled, keeps the first hit
 * of each kind and passes the set through filterHits. mouseMoved then walks those hits in order
 * and shows the first text an enabled kind's getter returns. The protected getters can be
 * overridden, and one returning null lets the next hit supply the text.
 */
package app.table;

import app.base.Attribute;
import app.base.Edge;
import app.base.ListCursor;

import java.util.Collection;

public class TooltipViewMode extends GraphViewerBase {

    /**
     * Node and edge tips start enabled and every label kind disabled, so by default the pick mask
     * is 1|2 = 3.
     */
    private boolean          nodeTipEnabled      = true;
    private boolean          nodeLabelTipEnabled = false;
    private boolean          edgeTipEnabled      = true;
    private boolean          edgeLabelTipEnabled = false;
    private boolean          portLabelTipEnabled = false;

    protected HitSet
        hitTest(double  x,double  y)
    {
        boolean active = AppFlags.active;
        HitSet picked=view.pick(x, y, computeHitFlags(), false);
        // keeps only the first hit of each kind
        boolean[] filtered = new boolean[7];
        HitSet hits=new HitSet();
        ListCursor lc = picked.cursor();
        while (lc.hasNext())
        {
            Object obj = lc.current();
            // When AppFlags.active is set and the pick returned anything, the still-empty set is
            // returned before filterHits runs.
            if (active)
                return hits;
            // Each test also needs its kind's slot to be free, so a second object of a kind
            // already recorded is not added under that kind again.
            if (!filtered[4] &&
                    obj instanceof Attribute)
            {
                hits.add((Attribute) obj);
                filtered[4] = true;
            }
            else if (!filtered[3] &&
                    obj instanceof Edge)
            {
                hits.add((Edge) obj);
                filtered[3] = true;
            }
            else if (!filtered[5] &&
                    obj instanceof NodeLabel)
            {
                hits.add((NodeLabel) obj);
                filtered[5] = true;
            }
            else if (!filtered[2] &&
                    obj instanceof EdgeLabel)
            {
                hits.add((EdgeLabel) obj);
                filtered[2] = true;
            }
            else if (!filtered[6] &&
                    obj instanceof PortLabel)
            {
                hits.add((PortLabel) obj);
                filtered[6] = true;
            }
            lc.advance();
        }
        // filterHits runs after deduplication, so it sees at most one hit per kind test.
        filterHits(hits);
        return hits;
    }

    public void
        mouseMoved(double  x,double  y)
    {
        boolean active = AppFlags.active;
        HitSet hits = hitTest(x, y);
        String tip=null;
        ListCursor lc = hits.cursor();
        while (lc.hasNext())
        {
            Object obj = lc.current();
            // When the flag is set, the loop ends on its first pass and null reaches the view.
            if (active)
                break;
            // Example: with node label tips off, a node label hit gives no text and the walk moves
            // on; a node whose text is empty also yields null and is passed over.
            if (isNodeTipEnabled() &&
                    obj instanceof Attribute)
            {
                tip=getNodeTip((Attribute) obj);
            }
            else if (isEdgeTipEnabled() &&
                    obj instanceof Edge)
            {
                tip=getEdgeTip((Edge) obj);
            }
            else if (isNodeLabelTipEnabled() &&
                    obj instanceof NodeLabel)
            {
                tip=getNodeLabelTip((NodeLabel) obj);
            }
            else if (isEdgeLabelTipEnabled() &&
                    obj instanceof EdgeLabel)
            {
                tip=getEdgeLabelTip((EdgeLabel) obj);
            }
            else if (isPortLabelTipEnabled() &&
                    obj instanceof PortLabel)
            {
                tip=getPortLabelTip((PortLabel) obj);
            }
            // Leaving before advance() keeps later hits from overriding the chosen text.
            if (tip!=null)
                break;
            lc.advance();
        }
        // Called on every move, with null when no hit gave text, so the tip always matches the
        // current position.
        view.setToolTipText(tip);
    }

    protected String
        getNodeTip(Attribute  node)
    {
        // Only the first element returned for the node is consulted; an empty result gives no tip.
        AppFlags nodes=graphContext().getRealizer(node);
        if (nodes.size()>0)
        {
            return emptyToNull(nodes.get(0).getText());
        }
        return null;
    }

    protected String
        getEdgeTip(Edge  edge)
    {
        // Works as for nodes, except that this list reports its size through count().
        EdgeList edges=graphContext().getRealizer(edge);
        if (edges.count()>0)
            return emptyToNull(edges.get(0).getText());
        return null;
    }

    protected String
        getNodeLabelTip(NodeLabel  label)
    {
        return emptyToNull(label.getText());
    }

    protected String
        getEdgeLabelTip(EdgeLabel  label)
    {
        return emptyToNull(label.getText());
    }

    protected String
        getPortLabelTip(PortLabel  label)
    {
        // The first owner is taken as a NodeLabel, so a port label shows its owner's text rather
        // than its own.
        Collection owners = GraphUtils.getOwners(label);
        if (owners.size()>0)
        {
            NodeLabel owner=(NodeLabel) owners.iterator().next();
            if (owner!=null) {
                return emptyToNull(owner.getText());
            }
        }
        return null;
    }


    private static String
        emptyToNull(String  s)
    {
        // Maps "" to null so an empty text counts as no tip; null and non-empty strings pass
        // through unchanged.
        if (s!=null&&s.length()<1)
            return null;
        return s;
    }

    /**
     * Each enable switch changes both the pick mask of the next hitTest and whether mouseMoved
     * asks for text from hits of that kind.
     */
    public boolean
        isEdgeLabelTipEnabled()
    {
        return edgeLabelTipEnabled;
    }

    public void
        setEdgeLabelTipEnabled(boolean  edgeLabelTipEnabled)
    {
        this.edgeLabelTipEnabled=edgeLabelTipEnabled;
    }

    public boolean
        isEdgeTipEnabled()
    {
        return edgeTipEnabled;
    }

    public void
        setEdgeTipEnabled(boolean  edgeTipEnabled)
    {
        this.edgeTipEnabled=edgeTipEnabled;
    }

    public boolean
        isNodeLabelTipEnabled()
    {
        return nodeLabelTipEnabled;
    }

    public void
        setNodeLabelTipEnabled(boolean  nodeLabelTipEnabled)
    {
        this.nodeLabelTipEnabled=nodeLabelTipEnabled;
    }

    public boolean
        isNodeTipEnabled()
    {
        return nodeTipEnabled;
    }

    public void
        setNodeTipEnabled(boolean  nodeTipEnabled)
    {
        this.nodeTipEnabled=nodeTipEnabled;
    }

    public boolean
        isPortLabelTipEnabled()
    {
        return portLabelTipEnabled;
    }

    public void
        setPortLabelTipEnabled(boolean  portLabelTipEnabled)
    {
        this.portLabelTipEnabled=portLabelTipEnabled;
    }

    private int
        computeHitFlags()
    {
        // Builds the pick mask from the enable switches: node 1, edge 2, node label 16, edge label
        // 32, port label 64. With only node tips and edge label tips on, the mask is 1|32 = 33.
        int hits=0;
        if (isNodeTipEnabled())
        {
            hits=(hits|1);
        }
        if (isNodeLabelTipEnabled())
        {
            hits=(hits|16);
        }
        if (isEdgeTipEnabled())
        {
            hits=(hits|2);
        }
        if (isEdgeLabelTipEnabled())
        {
            hits=(hits|32);
        }
        if (isPortLabelTipEnabled())
        {
            hits=(hits|64);
        }
        return hits;
    }
}
