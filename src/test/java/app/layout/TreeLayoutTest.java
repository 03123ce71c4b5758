/*
 * Checks how TreeLayout places the children of table nodes into one shared Grid. Layout stores the
 * grid under Grid.KEY_LAYOUT and each node's CellId under Grid.KEY_GRAPH. Release writes the lane
 * sizes set on the grid back into the tables' columns and rows, restores the earlier layout
 * mapping and drops the cell mapping. The helpers build tables whose lanes evenly split a 200 by
 * 100 frame, and place 10 by 10 children by their centres.
 */
package app.layout;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.Mapping;
import app.geom.grid.Grid;
import app.layout.grid.CellId;
import app.shape.Margin;
import app.table.Table;
import app.table.hierarchy.ElementGraph;
import app.util.ConstantProvider;
import org.junit.Test;

public class TreeLayoutTest {

    private static Margin none() {
        return new Margin(0, 0, 0, 0);
    }

    /**
     * Splits 200 across the columns and 100 across the rows with integer division, so 2 columns
     * get 100 each and 2 rows get 50 each. The first test reads minimum back as the grid column's
     * minimum width.
     */
    private static PortPart part(int columns, int rows, double minimum) {
        PortPart p = new PortPart(none());
        for (int i = 0; i < columns; i++) p.getColumns().add(new VNode(none(), 200 / columns, minimum));
        for (int i = 0; i < rows; i++) p.getRows().add(new HNode(none(), 100 / rows, 20));
        return p;
    }

    /** The table node at (x, 0), 200 by 100, then a child centred at each (cx, cy). */
    private static Attribute[] table(Table t, PortPart part, double x, double... centres) {
        // n[0] is the table node; the centres come in x, y pairs, so eight numbers give four
        // children.
        Attribute[] n = new Attribute[centres.length / 2 + 1];
        n[0] = t.createNode();
        t.setRealizer(n[0], part);
        part.setFrame(x, 0, 200, 100);
        for (int i = 1; i < n.length; i++) {
            n[i] = t.createNode();
            ElementGraph.of(t).setParent(n[i], n[0]);
            // Each frame is shifted by half the child's size, so a centre at (150, 75) gives a
            // frame at (145, 70).
            t.getRealizer(n[i]).setFrame(centres[2 * i - 2] - 5, centres[2 * i - 1] - 5, 10, 10);
        }
        return n;
    }

    private static CellId cell(Table t, Attribute n) {
        return (CellId) t.getMapping(Grid.KEY_GRAPH).get(n);
    }

    @Test
    public void layoutPutsEachChildIntoTheCellOfItsCentre() {
        Table t = new Table();
        new ElementGraph(t);
        PortPart part = part(2, 2, 80);
        part.setLayoutPending(true);
        // In this 2 by 2 table, a child centred at (150, 75) lies in the second column (100 to
        // 200) and the second row (50 to 100).
        Attribute[] n = table(t, part, 0, 150, 75, 50, 25, 150, 25, 50, 75);
        new TreeLayout().layout(t);
        Grid grid = (Grid) t.getMapping(Grid.KEY_LAYOUT).get(null);
        // Grid column and row index pairs, one pair per child. The table's lanes sit at grid
        // indices 1 and 2, and the table node's cell starts at column 0 and ends at row 3.
        int[] cells = {2, 2, 1, 1, 2, 1, 1, 2};
        for (int i = 1; i < n.length; i++) {
            assertSame(grid.column(cells[2 * i - 2]), cell(t, n[i]).getColumn());
            assertSame(grid.row(cells[2 * i - 1]), cell(t, n[i]).getRow());
        }
        assertSame(grid.column(0), cell(t, n[0]).getColumn());
        assertSame(grid.row(3), cell(t, n[0]).getLastRow());
        assertEquals(80, grid.column(2).getMinimumWidth(), 0);
        assertFalse(part.isLayoutPending());
    }

    @Test
    public void releaseWritesLaneSizesBackOnce() {
        Table t = new Table();
        new ElementGraph(t);
        PortPart part = new PortPart(new Margin(10, 20, 5, 0));
        VNode parent = new VNode(new Margin(4, 15, 6, 0), 0, 0);
        VNode c1 = new VNode(none(), 50, 40), c2 = new VNode(none(), 50, 40);
        HNode r1 = new HNode(none(), 50, 20), r2 = new HNode(none(), 50, 20);
        parent.add(c1);
        parent.add(c2);
        part.getColumns().add(parent);
        part.getRows().add(r1);
        part.getRows().add(r2);
        part.setLayoutPending(true);
        // One child, plus a node outside any table, and a prior layout mapping that release must
        // put back.
        table(t, part, 0, 50, 50);
        t.createNode();
        Mapping before = ConstantProvider.of("before");
        t.addMapping(Grid.KEY_LAYOUT, before);
        TreeLayout tl = new TreeLayout();
        tl.layout(t);
        Grid grid = (Grid) t.getMapping(Grid.KEY_LAYOUT).get(null);
        assertEquals(6, grid.columns().size());
        double[] widths = {12, 60, 70, 8};
        // Column 1 set to 60 gives c1 an extent of 58, and column 2 set to 70 gives c2 67.
        for (int i = 0; i < 4; i++) grid.column(i).setWidth(widths[i]);
        grid.row(1).setHeight(30);
        grid.row(2).setHeight(45);
        tl.release(t);
        // the head lane is 2 wider than the table needs before its first column, the tail lane 3
        assertEquals(58, c1.getExtent(), 0);
        assertEquals(67, c2.getExtent(), 0);
        // The parent column gets its children plus the 4 and 6 of its margin: 4 + 58 + 67 + 6 =
        // 135.
        assertEquals(4 + 58 + 67 + 6, parent.getExtent(), 0);
        assertEquals(30, r1.getExtent(), 0);
        assertEquals(45, r2.getExtent(), 0);
        assertEquals(4, grid.columns().size());
        assertSame(before, t.getMapping(Grid.KEY_LAYOUT));
        assertNull(t.getMapping(Grid.KEY_GRAPH));
        assertTrue(part.isLayoutPending());

        // A second release, with the part no longer pending, writes nothing back: column 1 at 99
        // leaves c1 at 58, and the flag stays false.
        part.setLayoutPending(false);
        grid.column(1).setWidth(99);
        tl.release(t);
        assertEquals(58, c1.getExtent(), 0);
        assertFalse(part.isLayoutPending());
    }

    @Test
    public void reversedSortedTablesGetColumnBandsWithAGap() {
        Table t = new Table();
        new ElementGraph(t);
        PortPart pa = part(1, 1, 40), pb = part(1, 1, 40);
        // a is created first at x 300; b, created later at x 0, still takes the lower grid columns
        // with reversed and sorted set.
        Attribute[] a = table(t, pa, 300, 400, 50);
        Attribute[] b = table(t, pb, 0, 100, 50);
        TreeLayout tl = new TreeLayout();
        tl.setReversed(true);
        tl.setSorted(true);
        tl.setGap(10);
        tl.layout(t);
        Grid grid = (Grid) t.getMapping(Grid.KEY_LAYOUT).get(null);
        assertEquals(7, grid.columns().size());
        assertEquals(3, grid.rows().size());
        assertSame(grid.column(0), cell(t, b[0]).getColumn());
        assertSame(grid.column(4), cell(t, a[0]).getColumn());
        assertSame(grid.column(5), cell(t, a[1]).getColumn());
        assertSame(grid.row(1), cell(t, a[1]).getRow());
        // Column 3 is the gap between the two bands. It starts at 200, where b's 200-wide frame
        // ends, and is 100 wide to reach a at 300, with the gap of 10 as its minimum.
        assertEquals(10, grid.column(3).getMinimumWidth(), 0);
        assertEquals(200, grid.column(3).getPosition(), 0);
        assertEquals(100, grid.column(3).getComputedWidth(), 0);

        grid.row(1).setHeight(40);
        // The single shared row height of 40 goes back to the rows of both tables.
        tl.release(t);
        assertEquals(40, ((VNode) pa.getRows().get(0)).getExtent(), 0);
        assertEquals(40, ((VNode) pb.getRows().get(0)).getExtent(), 0);
    }

    @Test
    public void sharedLanesTakeWhatTheLargestTreeLeaves() {
        Table t = new Table();
        new ElementGraph(t);
        Attribute plain = t.createNode();
        ElementGraph.of(t).setParent(t.createNode(), plain);
        new TreeLayout().layout(t);
        // A tree whose root has no table realizer yields no grid.
        assertNull(t.getMapping(Grid.KEY_LAYOUT));

        // the one-column tree comes first but is placed last: its leaf lane (minimum 100) spans the
        // lane behind it (40) and the head lane's 10 more than it needs
        table(t, part(1, 1, 100), 0, 50, 50);
        PortPart wide = part(2, 1, 40);
        wide.getInsets().top = 10;
        table(t, wide, 0, 50, 50, 150, 50);
        new TreeLayout().layout(t);
        Grid grid = (Grid) t.getMapping(Grid.KEY_LAYOUT).get(null);
        assertEquals(10, grid.column(0).getMinimumWidth(), 0);
        // Together 10 + 50 + 40 = 100, the narrow tree's leaf minimum. The 50 is what its leaf
        // lane still needs after the 40 lane and the 10 head lane.
        assertEquals(50, grid.column(1).getMinimumWidth(), 0);
        assertEquals(40, grid.column(2).getMinimumWidth(), 0);
    }
}
