/*
 * Lays out a table's layout tree on a grid in two steps. layoutNodes measures each node's
 * left-child and right-child subtrees into profiles, then sizes a grid with one block of lanes per
 * node plus gap lanes. It assigns every leaf element to a column and a row, and installs the grid
 * and cell map as table mappings after saving the mappings they replace. commitLayout, reached
 * through clearLayout or release, reads the solved lane sizes back into extents on the subtree
 * nodes and restores the saved mappings. collectPending and restoreNodes bracket a run by clearing
 * and later re-setting the pending-layout flag on top-level group views.
 */
package app.layout;

import app.geom.grid.Column;
import app.geom.grid.Grid;
import app.geom.grid.Row;
import app.layout.grid.CellId;
import app.base.NodeCursor;
import app.base.Attribute;
import app.base.PropertyMap;
import app.base.ListNode;
import app.base.Mapping;
import app.base.SegmentList;
import app.shape.Margin;
import app.table.AppFlags;
import app.table.Table;
import app.table.hierarchy.ElementGraph;
import app.util.ConstantProvider;
import app.util.MathUtil;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  Places the nodes of a layout tree into the rows and columns of a grid and
 *  writes the computed sizes back when the layout is committed.
 */
public class TreeLayout
{
    /**
     * Built by prepareTree; it stays non-null until clearLayout commits, and clearLayout uses that
     * to tell whether a layout is active.
     */
    private LayoutGraph tree;
    /**
     * Maps each node attribute, leaf element and root to its grid span; it is installed under
     * Grid.KEY_GRAPH and released to the table in commitLayout.
     */
    private PropertyMap cells;
    /**
     * savedGrid and savedCells hold the table mappings that layoutNodes replaced, so commitLayout
     * can put them back; each is null when there was none.
     */
    private Mapping savedGrid;
    private Mapping savedCells;
    /**
     * For each subtree leaf item, a Spacing with the lane it was placed in and the outer-margin
     * amounts before and after it; commitLayout may shrink these before extents are derived from
     * them.
     */
    private Map nodeBounds;
    private boolean horizontal;
    /**
     * Built by layoutNodes; commitLayout reads its solved lane sizes.
     */
    private Grid grid;
    /**
     * forwardLayouts and reverseLayouts hold, per LayoutNode, the Profile measured from its left
     * children and from its right children; they are filled in layoutNodes and nulled in
     * commitLayout.
     */
    private Map forwardLayouts;
    private Map reverseLayouts;
    /**
     * When false, columns carry the left-child leaves and each node gets its own block of rows;
     * when true, rows and columns swap roles. layoutNodes and commitLayout each read it, so it has
     * to stay unchanged between layout and release.
     */
    private boolean reversed;
    /**
     * When true, the first pass measures nodes in NodeComparator order, which decides where each
     * node's block starts.
     */
    private boolean sorted = false;
    /**
     * Minimum size of the lane between neighbouring node blocks and of the lane before the roots
     * lane.
     */
    private double gap;
    /**
     * Views whose pending flag collectPending cleared; restoreNodes re-marks exactly these.
     */
    private HashSet pendingNodes;

    public TreeLayout ()
    {
	// horizontal makes leaf lanes use getSecondarySize instead of getSize in placeSiblings and
	// placeParent.
	this.horizontal = true;
	this.gap = 30.0;
    }

    public boolean getSorted ()
    {
	return sorted;
    }

    public void setSorted (boolean wantSorted)
    {
	sorted = wantSorted;
    }

    public double getGap ()
    {
	return gap;
    }

    public void setGap (double gap)
    {
	this.gap = gap;
    }

    public boolean getReversed ()
    {
	return reversed;
    }

    public void setReversed (boolean reversed)
    {
	this.reversed = reversed;
    }

    public boolean getHorizontal ()
    {
	return horizontal;
    }

    public void setHorizontal (boolean horizontal)
    {
	this.horizontal = horizontal;
    }

    public void layout (Table table)
    {
	// Pending flags are cleared before the tree is built and laid out; release sets them again.
	collectPending(table);
	prepareTree(table);
    }

    public void collectPending (Table table)
    {
	pendingNodes = new HashSet();

	ElementGraph graph = ElementGraph.of(table);

	// A null parent yields only the top-level elements, so nested groups are never checked here.
	NodeCursor i = graph.childrenOf(null);

	while (i.ok())
	{
	    Attribute attr = i.node();

	    if (graph.isGroup(attr))
	    {
		Object object = lookupView(table, attr);

		if (object instanceof PortPart)
		{
		    PortPart node = (PortPart) object;

		    if (node.isLayoutPending())
		    {
			node.setLayoutPending(false);
			pendingNodes.add(node);
		    }
		}
	    }

	    i.next();
	}
    }

    public void prepareTree (Table table)
    {
	tree = LayoutGraph.build(table);

	// Without a tree nothing is laid out, tree stays null, and clearLayout later does nothing.
	if (tree != null)
	{
	    layoutNodes(table);
	}
    }

    private void layoutNodes (Table table)
    {
	cells = table.createPropertyMap();
	nodeBounds = new HashMap();
	forwardLayouts = new HashMap();
	reverseLayouts = new HashMap();

	// Index of the first lane of each node's block along the stacking axis.
	HashMap treeStarts = new HashMap();

	boolean forward = getReversed() == false;
	// In forward mode, columns becomes the widest left-child leaf count and rows the summed
	// right-child leaf count; reversed mode swaps the two.
	int nodes = 0, rows = 0, columns = 0;
	int cursor = 0;
	double nodeDepth = 0.0, tailDepth = 0.0;
	ArrayList order = new ArrayList(tree.getNodes());

	if (sorted)
	{
	    Collections.sort(order, new NodeComparator(forward, tree, table));
	}

	for (Iterator k = order.iterator(); k.hasNext(); )
	{
	    LayoutNode node = (LayoutNode) k.next();
	    // Each node is measured twice into separate profiles: its left children along a TopSide,
	    // its right children along an EdgeLabelPart.
	    Profile forwardProfile = new Profile();
	    Side forwardSide = new TopSide(null, forwardProfile);

	    measureSiblings(node.getLeftChildren(), forwardSide, forwardProfile);
	    forwardLayouts.put(node, forwardProfile);

	    Profile reverseProfile = new Profile();
	    Side reverseSide = new EdgeLabelPart(null, reverseProfile);

	    measureSiblings(node.getRightChildren(), reverseSide, reverseProfile);
	    reverseLayouts.put(node, reverseProfile);

	    nodes++;

	    Profile priority;
	    Side secondary;

	    if (forward)
	    {
		if (columns < forwardProfile.nodes.size())
		{
		    columns = forwardProfile.nodes.size();
		}

		rows += reverseProfile.nodes.size();
		priority = reverseProfile;
		secondary = forwardSide;
	    }
	    else
	    {
		if (rows < reverseProfile.nodes.size())
		{
		    rows = reverseProfile.nodes.size();
		}

		columns += forwardProfile.nodes.size();
		priority = forwardProfile;
		secondary = reverseSide;
	    }

	    treeStarts.put(node, Integer.valueOf(cursor));
	    // A block is a header lane, one lane per leaf of the priority profile, a trailer lane and
	    // a gap lane before the next block. Example: nodes with 2 and 4 leaves start at 0 and 5.
	    cursor += priority.nodes.size() + 3;

	    Margin root = node.getMargin();

	    // nodeDepth and tailDepth keep the largest value over all nodes, so the fixed first and
	    // last lanes fit every node.
	    if (nodeDepth < priority.horizontal + secondary.marginWidth(root))
	    {
		nodeDepth = priority.horizontal + secondary.marginWidth(root);
	    }

	    if (tailDepth < priority.vertical + secondary.marginHeight(root))
	    {
		tailDepth = priority.vertical + secondary.marginHeight(root);
	    }
	}

	if (forward)
	{
	    // Forward mode gets columns+2 columns (fixed lead, leaf columns, fixed tail) and
	    // rows+3*nodes-1 rows, because the last block has no gap row. Example: leaf counts 2 and 4
	    // give 6+6-1=11 rows.
	    grid = new Grid(columns + 2, rows + 3 * nodes - 1);

	    Column column = grid.column(0);

	    column.setMinimumWidth(nodeDepth);
	    column.setFixed(true);

	    column = grid.column(columns + 1);
	    column.setMinimumWidth(tailDepth);
	    column.setFixed(true);
	}
	else
	{
	    grid = new Grid(columns + 3 * nodes - 1, rows + 2);

	    Row row = grid.row(0);

	    row.setMinimumHeight(nodeDepth);
	    row.setFixed(true);

	    row = grid.row(rows + 1);
	    row.setMinimumHeight(tailDepth);
	    row.setFixed(true);
	}

	// The second pass visits the nodes in ReverseComparator order, while block positions still
	// come from treeStarts.
	order = new ArrayList(tree.getNodes());
	MathUtil.sort(order, new ReverseComparator(this, forward));

	for (Iterator i = order.iterator(); i.hasNext(); )
	{
	    LayoutNode node = (LayoutNode) i.next();
	    int top = ((Integer) treeStarts.get(node)).intValue();

	    // The block at 0 has no gap lane before it.
	    if (top > 0)
	    {
		if (forward)
		{
		    grid.row(top - 1).setMinimumHeight(getGap());
		}
		else
		{
		    grid.column(top - 1).setMinimumWidth(getGap());
		}
	    }

	    Attribute attr = tree.getAttribute(node);
	    ArrayList childIds = new ArrayList();

	    // Gathers the leaf elements under the node's attribute depth-first; a group with children
	    // contributes its leaves instead of itself.
	    collectDescendants(ElementGraph.of(table), attr, childIds);

	    AppFlags entryAppFlags = table.getRealizer(attr);
	    Rectangle2D.Double entryBounds = new Rectangle2D.Double(entryAppFlags.getX(), entryAppFlags.getY(), entryAppFlags.getWidth(), entryAppFlags.getHeight());

	    Profile forwardProfile = (Profile) forwardLayouts.get(node);
	    Profile reverseProfile = (Profile) reverseLayouts.get(node);

	    // The lane assignment below walks the children in this order and stops at the first one
	    // outside the current lane, so this order decides which lane each child gets.
	    MathUtil.sort(childIds, new ChildComparator(this, table));

	    HashMap siblingBoxes = new HashMap();
	    TopSide forwardSide = new TopSide(entryBounds, forwardProfile);

	    // In forward mode the left-child leaves go to the columns shared by all nodes, starting at
	    // column 0; in reversed mode they fill this node's own block of columns starting at top.
	    if (forward)
	    {
		placeSiblings(forwardSide, new ColumnLane(grid), node.getMargin().top + reverseProfile.horizontal, childIds, siblingBoxes, table);
	    }
	    else
	    {
		placeParent(forwardSide, new ColumnLane(grid), node, top, childIds, reverseProfile, siblingBoxes, table);
	    }

	    // Re-sorted for the other axis before rows (forward) or columns (reversed) are assigned.
	    MathUtil.sort(childIds, new SiblingComparator(this, table));

	    HashMap parentBoxes = new HashMap();
	    EdgeLabelPart reverseSide = new EdgeLabelPart(entryBounds, reverseProfile);

	    if (forward)
	    {
		placeParent(reverseSide, new RowLane(grid), node, top, childIds, forwardProfile, parentBoxes, table);
	    }
	    else
	    {
		placeSiblings(reverseSide, new RowLane(grid), node.getMargin().left + forwardProfile.horizontal, childIds, parentBoxes, table);
	    }

	    if (forward)
	    {
		// The node's own cell spans every lane across and its whole block, header to trailer,
		// along the stacking axis.
		cells.put(attr, grid.span(0, top, columns + 1, top + reverseProfile.nodes.size() + 1));
	    }
	    else
	    {
		cells.put(attr, grid.span(top, 0, top + forwardProfile.nodes.size() + 1, rows + 1));
	    }

	    for (Iterator j = childIds.iterator(); j.hasNext(); )
	    {
		Attribute childId = (Attribute) j.next();

		// Each leaf's cell is the crossing of the column and the row it was given on the two axes.
		cells.put(childId, grid.span((Column) siblingBoxes.get(childId), (Row) parentBoxes.get(childId)));
	    }
	}

	// close the gap lane between two neighbouring trees
	for (Iterator i = order.iterator(); i.hasNext(); )
	{
	    int top = ((Integer) treeStarts.get(i.next())).intValue();

	    // Blocks after the first start at 3 or later; the block at 0 has no gap lane to close.
	    if (top <= 1)
	    {
		continue;
	    }

	    if (forward)
	    {
		// The gap row is stretched from the end of the previous block's trailer to the start of
		// this block's header, never below zero. Example: trailer ending at 120 and header at 150
		// give position 120 and height 30.
		Row row = grid.row(top - 2);
		double limit = row.getPosition() + row.getComputedHeight();
		double end = grid.row(top).getPosition();

		row = grid.row(top - 1);
		row.setComputedPosition(limit);
		row.setComputedHeight(Math.max(0.0, end - limit));
	    }
	    else
	    {
		Column column = grid.column(top - 2);
		double limit = column.getPosition() + column.getComputedWidth();
		double end = grid.column(top).getPosition();

		column = grid.column(top - 1);
		column.setComputedPosition(limit);
		column.setComputedWidth(Math.max(0.0, end - limit));
	    }
	}

	if (!tree.getRoots().isEmpty())
	{
	    // All roots share one cell in a lane appended after a new gap lane, crossing row 1 (or
	    // column 1); commitLayout removes these two lanes again.
	    if (forward)
	    {
		grid.addColumn().setMinimumWidth(getGap());

		CellId span = grid.span(grid.addColumn(), grid.row(1));

		for (Iterator i = tree.getRoots().iterator(); i.hasNext(); )
		{
		    cells.put(i.next(), span);
		}
	    }
	    else
	    {
		grid.addRow().setMinimumHeight(getGap());

		CellId span = grid.span(grid.column(1), grid.addRow());

		for (Iterator i = tree.getRoots().iterator(); i.hasNext(); )
		{
		    cells.put(i.next(), span);
		}
	    }
	}

	// The current mappings are saved before the grid and cell map replace them, so commitLayout
	// can restore them.
	savedGrid = table.getMapping(Grid.KEY_LAYOUT);

	table.addMapping(Grid.KEY_LAYOUT, ConstantProvider.of(grid));
	savedCells = table.getMapping(Grid.KEY_GRAPH);

	table.addMapping(Grid.KEY_GRAPH, cells);
    }

    /**
     * Gives the side's items lanes 1, 2 and so on after lane 0, growing each lane's minimum start,
     * gap and size to fit, and sets computed positions while a running limit walks from getStart
     * to getEnd. Children go to the current lane while their position is at or past the lane's
     * start (the first lane takes anything before) and below the new limit (the last lane takes
     * anything after). depth is added only on the first step.
     */
    private void placeSiblings (Side side, Lane result, double depth, List children, Map childLanes, Table table)
    {
	double limit = side.getStart();
	Object first = result.get(0);

	if (first instanceof Row)
	{
	    Row row = (Row) first;

	    // Lane 0 keeps its minimum size and starts at the side's start.
	    row.setComputedHeight(row.getMinimumHeight());
	    row.setComputedPosition(limit);
	}
	else
	{
	    Column column = (Column) first;

	    column.setComputedWidth(column.getMinimumWidth());
	    column.setComputedPosition(limit);
	}

	int childIndex = 0;
	int index = 1;
	double leading = depth;
	Iterator i = side.getItems().iterator();

	while (i.hasNext())
	{
	    Object item = i.next();
	    Object cache = result.get(index);

	    result.setFixed(cache, true);

	    Margin frame = side.getMargin(item);
	    double advance = Math.max(side.marginWidth(frame), 0.0);
	    double border = Math.max(side.marginHeight(frame), 0.0);
	    // Lane size is the item's size on the chosen axis, but never less than its two frame
	    // margins combined.
	    double cursor = Math.max(getHorizontal() ? side.getSecondarySize(item) : side.getSize(item), advance + border);

	    // the last lane shares its size with the lanes behind it
	    if (!i.hasNext())
	    {
		// The loop stops short of the final lane, size()-1, which gets its own size after the
		// loop.
		for (int ii = index + 1, limitCheck = result.size() - 1; ii < limitCheck; ii++)
		{
		    cursor -= result.getSize(result.get(ii));
		}
	    }

	    if (index == 1)
	    {
		// The first item lane's required size drops by whatever lane 0 holds beyond depth.
		// Example: lane 0 size 40, depth 10 and cursor 100 give 70.
		cursor -= result.getSize(result.get(0)) - depth;
	    }

	    double width = advance;
	    double height = border;
	    Margin kept = side.getOuterMargin(item);

	    if (kept != null)
	    {
		double span = side.marginWidth(kept);
		double depthSize = side.marginHeight(kept);

		width += span;
		height += depthSize;
		cursor += span + depthSize;
		// Outer margins widen the start, gap and size, and the amounts are kept per item so
		// commitLayout can take them off the solved lane size.
		nodeBounds.put(item, new Spacing(cache, span, depthSize));
	    }
	    else
	    {
		nodeBounds.put(item, new Spacing(cache, 0.0, 0.0));
	    }

	    // Minimums only grow, so lanes that several nodes share end up fitting the largest
	    // requirement.
	    if (result.getStart(cache) < width)
	    {
		result.setStart(cache, width);
	    }

	    if (result.getGap(cache) < height)
	    {
		result.setGap(cache, height);
	    }

	    if (result.getSize(cache) < cursor)
	    {
		result.setSize(cache, cursor);
	    }

	    double shelf = limit;

	    if (i.hasNext())
	    {
		// The limit advances by the item size plus its outer margins. Example: start 0, depth 10,
		// size 40 and no outer margin give limit 50.
		limit += leading + width - advance + side.getSize(item) + height - border;
		leading = 0.0;
	    }
	    else
	    {
		// The last item's lane closes at the side's end instead of at a computed limit.
		limit = side.getEnd();
	    }

	    if (cache instanceof Row)
	    {
		Row row = (Row) cache;
		double box = side.getSize(item);

		row.setComputedHeight(box);
		// Positioned so the lane ends short of the limit by the trailing outer margin (height -
		// border).
		row.setComputedPosition(limit - box - height + border);
	    }
	    else
	    {
		Column column = (Column) cache;
		double box = side.getSize(item);

		column.setComputedWidth(box);
		column.setComputedPosition(limit - box - height + border);
	    }

	    int n = children.size();

	    while (childIndex < n)
	    {
		Attribute child = (Attribute) children.get(childIndex);
		double childOffset = side.positionOf(table, child);

		// Example with limit 50: a child at 30 goes to lane 1, while one at 60 stops the loop and
		// is tried again with the next lane, whose shelf is 50.
		if ((index == 1 || shelf <= childOffset) && (!i.hasNext() || childOffset < limit))
		{
		    childLanes.put(child, cache);
		    childIndex++;
		}
		else
		{
		    break;
		}
	    }

	    index++;
	}

	// The lane after the last item gets its minimum size and starts at the final limit; with no
	// items this is lane 1.
	Object next = result.get(index);

	if (next instanceof Row)
	{
	    Row row = (Row) next;

	    row.setComputedHeight(row.getMinimumHeight());
	    row.setComputedPosition(limit);

	    return;
	}

	Column column = (Column) next;

	column.setComputedWidth(column.getMinimumWidth());
	column.setComputedPosition(limit);
    }

    /**
     * Lays out one node's own block from lane index. The header lane is fixed to the node's
     * leading margin plus the measured depth, each item gets a lane whose start, gap and size are
     * set outright, and the trailer lane is fixed to the trailing margin plus the measured depth.
     * Children are assigned by the same rule as in placeSiblings, with lane index+1 taking
     * anything below its limit.
     */
    private void placeParent (Side side, Lane result, LayoutNode node, int index, List children, Profile extents, Map childLanes, Table table)
    {
	double leading = side.marginWidth(node.getMargin()) + extents.horizontal;
	double limit = side.getStart();
	Object first = result.get(index);

	result.setSize(first, leading);
	result.setFixed(first, true);

	if (first instanceof Row)
	{
	    Row row = (Row) first;

	    row.setComputedHeight(leading);
	    row.setComputedPosition(limit);
	}
	else
	{
	    Column column = (Column) first;

	    column.setComputedWidth(leading);
	    column.setComputedPosition(limit);
	}

	int childIndex = 0;
	int lane = index + 1;
	Iterator i = side.getItems().iterator();

	while (i.hasNext())
	{
	    Object item = i.next();
	    Object cache = result.get(lane);

	    result.setFixed(cache, true);

	    Margin frame = side.getMargin(item);
	    double span = Math.max(side.marginWidth(frame), 0.0);
	    double depthSize = Math.max(side.marginHeight(frame), 0.0);
	    double width = Math.max(getHorizontal() ? side.getSecondarySize(item) : side.getSize(item), span + depthSize);
	    double advance = span;
	    double border = depthSize;
	    Margin outer = side.getOuterMargin(item);

	    if (outer != null)
	    {
		double kept = side.marginWidth(outer);
		double height = side.marginHeight(outer);

		advance += kept;
		border += height;
		width += kept + height;
		nodeBounds.put(item, new Spacing(cache, kept, height));
	    }
	    else
	    {
		nodeBounds.put(item, new Spacing(cache, 0.0, 0.0));
	    }

	    // Set outright, not grown, because the lanes of a block are used by this node alone.
	    result.setStart(cache, advance);
	    result.setGap(cache, border);
	    result.setSize(cache, width);

	    double shelf = limit;

	    if (i.hasNext())
	    {
		// The header's leading size is counted only on the first step, as depth is in
		// placeSiblings.
		limit += leading + advance - span + side.getSize(item) + border - depthSize;
		leading = 0.0;
	    }
	    else
	    {
		limit = side.getEnd();
	    }

	    if (cache instanceof Row)
	    {
		Row row = (Row) cache;
		double box = side.getSize(item);

		row.setComputedHeight(box);
		row.setComputedPosition(limit - box - border + depthSize);
	    }
	    else
	    {
		Column column = (Column) cache;
		double box = side.getSize(item);

		column.setComputedWidth(box);
		column.setComputedPosition(limit - box - border + depthSize);
	    }

	    int n = children.size();

	    while (childIndex < n)
	    {
		Attribute child = (Attribute) children.get(childIndex);
		double offset = side.positionOf(table, child);

		if ((lane == index + 1 || shelf <= offset) && (!i.hasNext() || offset < limit))
		{
		    childLanes.put(child, cache);
		    childIndex++;
		}
		else
		{
		    break;
		}
	    }

	    lane++;
	}

	Object item = result.get(lane);
	// Trailer lane size. Example: margin height 4 and extents.vertical 6 give 10.
	double extrusion = side.marginHeight(node.getMargin()) + extents.vertical;

	result.setSize(item, extrusion);
	result.setFixed(item, true);

	if (item instanceof Row)
	{
	    Row cache = (Row) item;

	    cache.setComputedHeight(extrusion);
	    cache.setComputedPosition(limit);

	    return;
	}

	Column column = (Column) item;

	column.setComputedWidth(extrusion);
	column.setComputedPosition(limit);
    }

    /**
     * Adds the leaves in depth-first order; a group with no children counts as a leaf.
     */
    private static void collectDescendants (ElementGraph graph, Attribute attr, Collection order)
    {
	NodeCursor i = graph.childrenOf(attr);

	for (; i.ok(); )
	{
	    Attribute child = i.node();

	    if (graph.isGroup(child) && graph.childrenOf(child).ok())
	    {
		collectDescendants(graph, child, order);
	    }
	    else
	    {
		order.add(child);
	    }

	    i.next();
	}
    }

    /**
     * Measures each root subtree into one shared profile, so nodes and positions build up across
     * roots while horizontal and vertical end as the maximum over the roots.
     */
    private void measureSiblings (Collection found, Side side, Profile result)
    {
	double hVal = 0.0, vVal = 0.0;

	for (Iterator i = found.iterator(); i.hasNext(); )
	{
	    Object item = i.next();

	    measureSubtree(item, side, result);

	    if (hVal < result.horizontal)
	    {
		hVal = result.horizontal;
	    }

	    if (vVal < result.vertical)
	    {
		vVal = result.vertical;
	    }
	}

	result.horizontal = hVal;
	result.vertical = vVal;
    }

    /**
     * Appends the subtree's leaves to result.nodes in order, each with a position from
     * side.position(baseX, baseY), and sets horizontal and vertical to the node's own margin
     * values plus the largest found among its children. The saved base is restored at the end, so
     * later siblings are unaffected.
     */
    private void measureSubtree (Object node, Side side, Profile result)
    {
	Margin margin = side.getMargin(node);

	if (side.childCount(node) == 0)
	{
	    result.nodes.add(node);
	    result.positions.put(node, side.position(result.baseX, result.baseY));
	    result.horizontal = side.getSpan(margin);
	    result.vertical = side.getDepthOf(margin);

	    return;
	}

	double hVal = 0.0, vVal = 0.0;
	double baseX = result.baseX, baseY = result.baseY;
	boolean first = true;

	for (Iterator i = side.childrenOf(node).iterator(); i.hasNext(); )
	{
	    Object child = i.next();

	    // The leading margin goes to the first child's baseX and the trailing margin to the last
	    // child's baseY. Example: base (0, 0), margin width 5 and height 3, children a and b: a
	    // gets (5, 0), b gets (0, 3).
	    if (first)
	    {
		result.baseX = side.marginWidth(margin) + baseX;
		first = false;
	    }
	    else
	    {
		result.baseX = 0.0;
	    }

	    if (i.hasNext())
	    {
		result.baseY = 0.0;
	    }
	    else
	    {
		result.baseY = side.marginHeight(margin) + baseY;
	    }

	    measureSubtree(child, side, result);

	    if (hVal < result.horizontal)
	    {
		hVal = result.horizontal;
	    }

	    if (vVal < result.vertical)
	    {
		vVal = result.vertical;
	    }
	}

	result.baseX = baseX;
	result.baseY = baseY;
	result.horizontal = side.getSpan(margin) + hVal;
	result.vertical = side.getDepthOf(margin) + vVal;
    }

    public void release (Table table)
    {
	// Commits before the pending flags are restored; a second call does nothing because tree and
	// pendingNodes are then null.
	clearLayout(table);
	restoreNodes(table);
    }

    public void restoreNodes (Table table)
    {
	if (pendingNodes != null)
	{
	    for (Iterator i = pendingNodes.iterator(); i.hasNext(); )
	    {
		PortPart node = (PortPart) i.next();

		node.setLayoutPending(true);
	    }
	}

	// Cleared so that a later call re-marks nothing.
	pendingNodes = null;
    }

    public void clearLayout (Table table)
    {
	if (tree != null)
	{
	    commitLayout(table);
	    // Nulling tree makes later clearLayout calls do nothing.
	    tree = null;
	}
    }

    /**
     * Runs once the grid's lane sizes are solved. Where the node's view starts before the lead
     * lane's size or ends before the trailing lanes' total, it trims the outer-margin amounts of
     * the node's first or last leaf. It then derives extents for every subtree from the lane
     * sizes, removes the installed mappings and restores the saved ones.
     */
    private void commitLayout (Table table)
    {
	boolean forward = !getReversed();
	double depth = forward ? grid.column(0).getWidth() : grid.row(0).getHeight();
	SegmentList spans = forward ? grid.columns() : grid.rows();

	// drop the two lanes that were added for the roots
	if (!tree.getRoots().isEmpty())
	{
	    spans.remove(spans.size() - 1);
	    spans.remove(spans.size() - 1);
	}

	for (Iterator i = tree.getNodes().iterator(); i.hasNext(); )
	{
	    LayoutNode node = (LayoutNode) i.next();
	    Attribute attr = tree.getAttribute(node);

	    if (forward)
	    {
		List children = ((Profile) forwardLayouts.get(node)).nodes;
		int level = children.size();
		PortPart visual = lookupNode(table, attr);
		double outerX = visual.getStartX();

		// Example: lead lane 40 and a view starting at 25 lower the head leaf's left amount by 15.
		if (outerX < depth)
		{
		    VNode headVnode = (VNode) children.get(0);
		    Spacing positioned = (Spacing) nodeBounds.get(headVnode);
		    Spacing updated = new Spacing(positioned.node, positioned.left - depth + outerX, positioned.right);

		    nodeBounds.put(headVnode, updated);
		}

		ListNode right = spans.firstCell();

		// Skips the lead lane and the node's level leaf lanes, then sums the sizes of the
		// remaining lanes as offset.
		for (int jj = 0; jj < level + 1; jj++)
		{
		    right = right.next();
		}

		double offset = 0.0;

		while (right != null)
		{
		    offset += ((Column) right.getValue()).getWidth();
		    right = right.next();
		}

		double innerX = visual.getEndX();

		// The same adjustment at the far end, applied to the last leaf's right amount.
		if (innerX < offset)
		{
		    VNode tailVnode = (VNode) children.get(level - 1);
		    Spacing positioned = (Spacing) nodeBounds.get(tailVnode);
		    Spacing updated = new Spacing(positioned.node, positioned.left, positioned.right - offset + innerX);

		    nodeBounds.put(tailVnode, updated);
		}
	    }
	    else
	    {
		List children = ((Profile) reverseLayouts.get(node)).nodes;
		int level = children.size();
		PortPart visual = lookupNode(table, attr);
		double outerY = visual.getStartY();

		if (outerY < depth)
		{
		    HNode headHnode = (HNode) children.get(0);
		    Spacing positioned = (Spacing) nodeBounds.get(headHnode);
		    Spacing updated = new Spacing(positioned.node, positioned.left - depth + outerY, positioned.right);

		    nodeBounds.put(headHnode, updated);
		}

		ListNode bottom = spans.firstCell();

		for (int jj = 0; jj < level + 1; jj++)
		{
		    bottom = bottom.next();
		}

		double offset = 0.0;

		while (bottom != null)
		{
		    offset += ((Row) bottom.getValue()).getHeight();
		    bottom = bottom.next();
		}

		double innerY = visual.getEndY();

		if (innerY < offset)
		{
		    HNode tailHnode = (HNode) children.get(level - 1);
		    Spacing positioned = (Spacing) nodeBounds.get(tailHnode);
		    Spacing updated = new Spacing(positioned.node, positioned.left, positioned.right - offset + innerY);

		    nodeBounds.put(tailHnode, updated);
		}
	    }

	    // Extents are derived only after the adjustments above, because placeVertical and
	    // placeHorizontal read nodeBounds.
	    for (Iterator j = node.getLeftChildren().iterator(); j.hasNext(); )
	    {
		placeVertical((VNode) j.next());
	    }

	    for (Iterator j = node.getRightChildren().iterator(); j.hasNext(); )
	    {
		placeHorizontal((HNode) j.next());
	    }
	}

	forwardLayouts = null;
	reverseLayouts = null;
	table.removeMapping(Grid.KEY_LAYOUT);

	if (savedGrid != null)
	{
	    table.addMapping(Grid.KEY_LAYOUT, savedGrid);
	    savedGrid = null;
	}

	table.removeMapping(Grid.KEY_GRAPH);
	// The cell map goes back to the table that created it, then any saved mappings are reinstated.
	table.releaseMap(cells);
	cells = null;

	if (savedCells != null)
	{
	    table.addMapping(Grid.KEY_GRAPH, savedCells);
	    savedCells = null;
	}
    }

    /**
     * A leaf's extent is its column's solved width minus its outer-margin amounts, and an inner
     * node's extent is its top bound plus its children's extents plus its bottom bound. Example:
     * width 100, left 5 and right 3 give 92.
     */
    private void placeVertical (VNode root)
    {
	if (root.getLevel() == 0)
	{
	    Spacing fit = (Spacing) nodeBounds.get(root);

	    root.setExtent(((Column) fit.node).getWidth() - fit.left - fit.right);

	    return;
	}

	double sum = 0.0;

	for (Iterator i = root.getChildren().iterator(); i.hasNext(); )
	{
	    VNode child = (VNode) i.next();

	    placeVertical(child);
	    sum += child.getExtent();
	}

	root.setExtent(root.getBounds().top + sum + root.getBounds().bottom);
    }

    /**
     * Same as placeVertical but along rows, with inner nodes adding their left and right bounds.
     */
    private void placeHorizontal (HNode root)
    {
	if (root.getLevel() == 0)
	{
	    Spacing fit = (Spacing) nodeBounds.get(root);

	    root.setExtent(((Row) fit.node).getHeight() - fit.left - fit.right);

	    return;
	}

	double sum = 0.0;

	for (Iterator i = root.getChildren().iterator(); i.hasNext(); )
	{
	    HNode child = (HNode) i.next();

	    placeHorizontal(child);
	    sum += child.getExtent();
	}

	root.setExtent(root.getBounds().left + sum + root.getBounds().right);
    }

    private static PortPart lookupNode (Table table, Attribute attr)
    {
	return (PortPart) lookupView(table, attr);
    }

    private static AppFlags lookupView (Table table, Attribute attr)
    {
	return table.getRealizer(attr);
    }

    /**
     * Package accessors for the profile maps, which are non-null only between layoutNodes and
     * commitLayout.
     */
    static Map getForwardLayouts (TreeLayout layout)
    {
	return layout.forwardLayouts;
    }

    static Map getReverseLayouts (TreeLayout layout)
    {
	return layout.reverseLayouts;
    }

    static AppFlags getView (Table table, Attribute attr)
    {
	return lookupView(table, attr);
    }
}
