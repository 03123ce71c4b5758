/*
 * Tests the layout ordering comparators, the per-edge and per-node data maps and the node label
 * placer, all on five nodes created in one shared graph. An anonymous data provider reads edge and
 * node data from two maps that each test fills before it builds the class under test, because
 * those classes get their data only through the provider. The tests then check results mostly by
 * sorting small arrays with the `sorted` helper and comparing the lists that come out.
 */
package app.layout.ordering;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.Edge;
import app.base.PropertyMap;
import app.geom.Lane;
import app.geom.grid.Column;
import app.layout.Candidate;
import app.layout.CandidateHolder;
import app.layout.DataKeys;
import app.layout.LabelBox;
import app.layout.PortConstraint;
import app.layout.grid.CellId;
import graph.geom.Point2;
import graph.layout.Graph;
import graph.layout.NodeBounds;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class OrderingTest {

	private final Graph g = new Graph();
	private final Attribute[] n = { g.createNode(), g.createNode(), g.createNode(), g.createNode(), g.createNode() };
	private final Map edgeData = new HashMap();
	private final Map nodeData = new HashMap();
	private final LayoutDataProvider dp = new LayoutDataProvider() {
		public EdgeData getEdgeData(Edge e) {
			EdgeData d = (EdgeData) edgeData.get(e);
			// An edge with no stored entry gets a new EdgeData with all-null parts on every call,
			// and nothing is stored, so a test must put data into the map for it to persist.
			return d != null ? d : new EdgeData(null, null, null);
		}

		public NodeData getNodeData(Attribute node) {
			// computeIfAbsent stores the default node data, so later calls return the same object;
			// the label test relies on this to read back the lane that the placer set on n[0].
			return (NodeData) nodeData.computeIfAbsent(node, k -> new DefaultNodeData(0, null));
		}
	};

	/**
	 * List.sort is stable, so items that compare equal keep the order they were passed in, which
	 * matters wherever a comparator returns 0.
	 */
	private static List sorted(Comparator c, Object... items) {
		List list = new ArrayList(Arrays.asList(items));
		list.sort(c);
		return list;
	}

	@Test
	public void edgesAtANodeAreOrderedAndTheirEndsReadBothWays() {
		// n0, n1 in the current node at 0, 1; n2, n3 targets at 2, 3; n4 outside
		int[] pos = { 0, 1, 2, 3, -1 };
		Edge ea = g.createEdge(n[0], n[3]), eb = g.createEdge(n[0], n[2]), ec = g.createEdge(n[1], n[2]);
		Edge ed = g.createEdge(n[0], n[2]), ee = g.createEdge(n[0], n[4]), partner = g.createEdge(n[3], n[4]);
		ee.setPartner(partner);
		PortConstraint fixed = new PortConstraint(true);
		edgeData.put(ed, new EdgeData(fixed, null, null));
		edgeData.put(ec, new EdgeData(null, fixed, null));
		// A comparator that ties every pair, so only the index and side comparators can tell edges
		// apart in the composite.
		Comparator none = (x, y) -> 0;
		CompositeOrderComparator c = new CompositeOrderComparator(pos, null, new IndexComparator(pos),
				new SideComparator(n[0], dp), none, none, none, dp);
		// ed and eb share both ends and differ only in ed's fixed source port, and ed comes first;
		// eb comes before ea because their targets sit at 2 and 3; ec, which leaves n1, comes
		// last.
		assertEquals(Arrays.asList(ed, eb, ea, ec), sorted(c, ec, ea, eb, ed));
		// ee runs to n4, which has position -1 in the array; the two checks show it sorts after eb
		// whichever argument comes first.
		assertTrue(c.compare(ee, eb) > 0);
		assertTrue(c.compare(eb, ee) < 0);
		assertEquals(Arrays.asList(ec, ea, ed), sorted(new SideComparator(n[2], dp), ea, ed, ec));

		PortConstraint sp = new PortConstraint(false);
		edgeData.put(ea, new EdgeData(sp, fixed, null));
		g.getEdgeLayout(ea).addPoint(0, 0);
		g.getEdgeLayout(ea).addPoint(9, 9);
		// With true, the ends are read reversed: the source node is ea's target n3 and the source
		// port is the fixed target port, and setting the source offset writes the graph's target
		// offset.
		EdgeEnds ends = new EdgeEnds(ea, g, dp, true);
		assertSame(n[3], ends.getSourceNode());
		assertSame(fixed, ends.getSourcePort());
		Point2 p = new Point2(1, 2), q = new Point2(3, 4);
		ends.setSourceOffset(p);
		ends.setTargetOffset(q);
		assertSame(p, g.getTargetOffset(ea));
		assertSame(q, new EdgeEnds(ea, g, dp, false).getSourceOffset());
		ends.setSourceBend(new Point2(7, 7));
		assertEquals(7, g.getTargetBend(ea).x, 0);
		assertEquals(0, ends.getTargetBend().x, 0);
		// With false, the ends keep the edge's own direction, so the source port is the non-fixed
		// port sp.
		assertSame(sp, new EdgeEnds(ea, g, dp, false).getSourcePort());
	}

	/**
	 * A stub candidate whose start and end do not depend on the side or layer passed in.
	 */
	private static Candidate cand(boolean placed, double start, double end) {
		return new Candidate() {
			public boolean isPlaced() {
				return placed;
			}

			public double getStart(byte side, int layer) {
				return start;
			}

			public double getEnd(byte side, int layer) {
				return end;
			}
		};
	}

	@Test
	public void nodesAndCandidatesAreOrdered() {
		PropertyMap index = new PropertyMap(), cells = new PropertyMap();
		for (int i = 0; i < 4; i++)
			index.setInt(n[i], i);
		Column c0 = new Column(0);
		cells.put(n[2], new CellId(c0, null, c0, null));
		// The expected order puts n2, the only node with a cell, first even though its array value
		// is 5; the rest follow by their values 1, 1, 2, and the tie between n1 and n3 goes by
		// index.
		assertEquals(Arrays.asList(n[2], n[1], n[3], n[0]),
				sorted(new CellOrderComparator(cells, index, new int[] { 2, 1, 5, 1 }), n[0], n[1], n[2], n[3]));
		// Each node is sorted by the array value at its index, so n3 with 0 comes first and n0
		// with 3 comes last.
		assertEquals(Arrays.asList(n[3], n[1], n[2], n[0]), sorted(new IndexComparator(new int[] { 3, 1, 2, 0 }), n[0], n[1], n[2], n[3]));
		PropertyMap target = new PropertyMap();
		target.setInt(n[0], 5);
		target.setInt(n[1], -1);
		// n2 has no entry in the target map and lands between n1 (-1) and n0 (5).
		assertEquals(Arrays.asList(n[1], n[2], n[0]), sorted(new IntMapComparator(null, target), n[0], n[1], n[2]));
		// The ranker gives each node the negated index, so a higher index sorts earlier.
		assertEquals(Arrays.asList(n[2], n[1], n[0]), sorted(new RankComparator(new NodeRanker(v -> -v.index())), n[0], n[1], n[2]));

		SweepContext context = new SweepContext((byte) 0, 1);
		Candidate c1 = cand(true, 1, 5), c2 = cand(true, 3, 4), c3 = cand(false, 0, 0), c4 = cand(true, 6, 2), c5 = cand(true, 9, 1);
		// Orientations 0 and 3 put c1 before c2 (start 1 against 3), orientations 1 and 2 put c2
		// first (end 4 against 5), and the unplaced c3 is last every time.
		assertEquals(Arrays.asList(c1, c2, c3), sorted(new OrientationComparator(context, 0), c3, c2, c1));
		assertEquals(Arrays.asList(c2, c1, c3), sorted(new OrientationComparator(context, 1), c3, c1, c2));
		assertEquals(Arrays.asList(c1, c2, c3), sorted(new OrientationComparator(context, 3), c3, c2, c1));
		assertEquals(Arrays.asList(c2, c1, c3), sorted(new OrientationComparator(context, 2), c3, c1, c2));
		PropertyMap m = new PropertyMap();
		m.put(n[0], c1);
		// n1 maps to a holder that wraps c2 rather than to a candidate, and it is still ordered by
		// c2.
		m.put(n[1], (CandidateHolder) () -> c2);
		m.put(n[2], c4);
		m.put(n[3], c3);
		m.put(n[4], c5);
		assertEquals(Arrays.asList(n[1], n[0], n[4], n[2], n[3]),
				sorted(new LayerOrderComparator(context, m), n[3], n[2], n[1], n[0], n[4]));
	}

	@Test
	public void dataMapsAnswerFromTheirOwners() {
		Edge e1 = g.createEdge(n[0], n[1]), e2 = g.createEdge(n[1], n[2]), e3 = g.createEdge(n[2], n[3]);
		PropertyMap constraint = new PropertyMap(), preferred = new PropertyMap();
		constraint.setBool(e1, true);
		preferred.setBool(e1, true);
		preferred.setBool(e2, true);
		EdgeDistanceMap dist = new EdgeDistanceMap(new EdgeWeighting(preferred), constraint, 3);
		// e1 is both constrained and preferred, e2 only preferred, e3 neither; with the argument 3
		// their distances come out as 1, 3 and 9.
		assertEquals(Arrays.asList(1, 3, 9), Arrays.asList(dist.getInt(e1), dist.getInt(e2), dist.getInt(e3)));

		NodeCellAssigner assigner = new NodeCellAssigner();
		PropertyMap groups = new PropertyMap(), preset = new PropertyMap();
		Column c0 = new Column(0), c1 = new Column(1);
		CellId plain = new CellId(c1, null, c1, null), open = new CellId(c1, null, new Column(2), null), def = new CellId(c0, null, c0, null);
		GroupCellMap cells = new GroupCellMap(assigner, groups, def);
		groups.setBool(n[1], true);
		// With no assigner map set, the ordinary node n0 gets the default cell and the group node
		// n1 gets null.
		assertSame(def, cells.get(n[0]));
		assertNull(cells.get(n[1]));
		assigner.nodeCell = preset;
		preset.put(n[0], plain);
		preset.put(n[1], plain);
		assertSame(plain, cells.get(n[0]));
		// A group node still gets null for the one-column cell plain, but gets the cell open that
		// spans from column 1 to column 2.
		assertNull(cells.get(n[1]));
		preset.put(n[1], open);
		assertSame(open, cells.get(n[1]));

		EdgeLabelSupport support = new EdgeLabelSupport(2.5);
		edgeData.put(e1, new EdgeData(null, null, new EdgeLabelInfo(Arrays.asList("l"), 4)));
		edgeData.put(e2, new EdgeData(null, null, new EdgeLabelInfo(new ArrayList(), 1)));
		HasLabelMap has = new HasLabelMap(support, dp);
		// Only e1 has a non-empty label list; e2's list is empty and e3 has no stored data.
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(has.getBool(e1), has.getBool(e2), has.getBool(e3)));
		NodeSizeMap size = new NodeSizeMap(support, dp);
		// e1 takes its distance 4 from its own label info, while e3 falls back to the 2.5 given to
		// the support.
		assertEquals(Arrays.asList(4.0, 2.5), Arrays.asList(size.getDouble(e1), size.getDouble(e3)));
		EdgeLabelInfo info = (EdgeLabelInfo) new NodeMap(support, g, dp).get(e3);
		assertEquals(2.5, info.getDistance(), 0);
		assertTrue(info.getLabels().isEmpty());

		// The weight is given as the int 2 and reads back as 2.0.
		ChainEntry entry = new ChainEntry(1.5, null, 2, true);
		assertEquals(Arrays.asList(1.5, 2.0, true), Arrays.asList(entry.getValue(), entry.getWeight(), entry.isFixed()));
	}

	@Test
	public void labelPlacerReservesBoxAndTrackSpace() {
		NodeBounds box = g.getNodeLayout(n[0]);
		box.setSize(20, 10);
		box.setLocation(100, 50);
		// n1 has a paint part and n2 a first argument of 1; the checks below show that the placer
		// gives neither of them a lane.
		nodeData.put(n[1], new DefaultNodeData(0, new PaintPart((byte) 1)));
		nodeData.put(n[2], new DefaultNodeData(1, null));
		PropertyMap boxes = new PropertyMap();
		// a label 10 wide and 4 high left of the node: x -15..-5, y 3..7 from the node's corner
		for (int i = 0; i < 3; i++)
			boxes.put(n[i], new LabelBox[] { new LabelBox(-25, -2, 10, 4) });
		g.addMapping(DataKeys.LABEL_BOXES, boxes);
		// a track far left at x -30, its label centred at y 6
		app.geom.Segment bend = new app.geom.Segment(new Point2(6, -30), new Point2(6, 0));
		IndexTrack track = new IndexTrack(new Track(2, true), 1, 3, 0, 2, 0, new IndexTrack.Label(4, bend));
		PropertyMap tracks = new PropertyMap();
		tracks.put(n[0], new ArrayList(Arrays.asList(track)));
		g.addMapping(GroupTracks.KEY, tracks);

		new NodeLabelPlacer().placeLabels(g, dp, (byte) 0, true);
		// Placing labels leaves the node box where it was.
		assertEquals(100, box.getX(), 0);
		assertNull(dp.getNodeData(n[1]).getExistingLane(0));
		assertNull(dp.getNodeData(n[2]).getExistingLane(0));
		// the left lane holds the label at y 5, the node's side at y 9
		Lane left = dp.getNodeData(n[0]).getExistingLane(0);
		Lane probe = new Lane();
		probe.addMaxSegment(5, 5, -30);
		// At y 5 the lane sits at x -15, the label's left edge, 15 away from a probe at -30.
		assertEquals(15, probe.distanceTo(left), 0);
		probe = new Lane();
		probe.addMaxSegment(9, 9, -30);
		// At y 9, below the label, the lane is the node side at x 0, 30 away from the probe.
		assertEquals(30, probe.distanceTo(left), 0);
		// the track's bend stops the spacing 1 before the label
		assertEquals(-16, bend.getEnd().y, 0);
		// The bend ends at -16, the label's left edge -15 less the spacing of 1.
		assertEquals(-26, track.length, 0);
		probe = new Lane();
		probe.addMaxSegment(6, 6, -40);
		// At the track's y of 6 the lane reaches x -30, 10 away from a probe at -40.
		assertEquals(10, probe.distanceTo(left), 0);
		DefaultNodeData fresh = new DefaultNodeData(0, null);
		new NodeLabelPlacer().placeBox(fresh, box, 0, 0, 1, 1, false);
		// Placing a box with these arguments sets no lane at index 3.
		assertNull(fresh.getExistingLane(3));
	}
}
