/*
 * Tests the label candidate queue, the candidate selector and two comparators. `at` builds a
 * candidate at (x, 0) with size 1, the given cost and direction bits. The queue is checked as it
 * hands out candidates and throws IllegalStateException once none are left. The selector is
 * checked at both ends of an edge.
 */
package graph.layout;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.Edge;
import app.base.PropertyMap;
import graph.geom.Point2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CandidatesTest {

    private static LabelCandidate at(double x, double cost, int directions) {
        return new LabelCandidate(new Point2(x, 0), 1, cost, directions);
    }

    @Test
    public void queueTakesUsesAndDropsSpentCandidates() {
        LabelCandidate cheap = at(10, 1, 1);
        LabelCandidate dear = at(20, 5, 3);
        TextPart p1 = new TextPart(dear, 1);
        TextPart p2 = new TextPart(cheap, 2);
        CandidateProvider provider = new CandidateProvider(Arrays.asList(p1, p2));
        CandidateQueue q = new CandidateQueue(provider, Arrays.asList(p1, p2));
        // The cheaper candidate comes first, and p2's count stays at 2 after it is taken.
        assertSame(cheap, q.next().getCandidate());
        assertEquals(2, p2.count);
        assertSame(dear, q.nextFor(null, false, 1).getCandidate());
        try {
            q.nextFor(null, false, 1);
            // The second request for direction 1 finds nothing and throws.
            fail("none left for direction 1");
        } catch (IllegalStateException expected) {
        }
        assertSame(cheap, q.nextNearest(null, false, 12, 0, 0).getCandidate());
        try {
            q.next();
            fail();
        } catch (IllegalStateException expected) {
        }

        CandidateQueue near = new CandidateQueue(provider, Arrays.asList(p1, p2, new TextPart(new LabelCandidate(null, 0, 9, 1), 1)));
        // Near x 11, the candidate with no position and cost 9 is picked over cheap at x 10.
        assertFalse(near.nextNearest(null, false, 11, 0, 0).getCandidate().hasPosition());
        assertSame(dear, near.nextNearest(null, false, 19, 0, 0).getCandidate());
    }

    @Test
    public void selectorPicksCandidatesForAnEdgeEnd() {
        Graph g = new Graph();
        Attribute s = g.createNode();
        Attribute t = g.createNode();
        Edge e = g.createEdge(s, t);
        g.getNodeLayout(t).setSize(10, 10);
        LabelCandidate c1 = at(5, 1, 1);
        LabelCandidate c2 = at(7, 2, 1);
        PropertyMap providers = new PropertyMap();
        CandidateProvider provider = new CandidateProvider(Arrays.asList(new TextPart(c1, 1), new TextPart(c2, 1)));
        providers.put(s, provider);
        g.addMapping(CandidateProvider.CANDIDATES_KEY, providers);
        CandidateCollector collector = new CandidateCollector();
        CandidateSelector sel = new CandidateSelector(provider.candidates());

        assertSame(c1, CandidateSelector.selectCandidateVia(sel, e, true, g, collector));
        // Each call on the same selector returns the next candidate, c1 and then c2.
        assertSame(c2, CandidateSelector.selectCandidateVia(sel, e, true, g, collector));

        PropertyMap specs = new PropertyMap();
        specs.put(e, new PlacementSpec(true, 1));
        g.addMapping(PlacementSpec.SOURCE_KEY, specs);
        collector.sourcePointMap.put(e, new Point2(7, 0));
        // With a placement spec and a source point at x 7, a new selector picks c2, which lies at
        // x 7.
        assertSame(c2, CandidateSelector.selectCandidateVia(new CandidateSelector(), e, true, g, collector));

        LabelCandidate atTarget = CandidateSelector.selectCandidateVia(sel, e, false, g, collector);
        assertEquals(5, atTarget.getAnchorX((byte) 0, 4), 0);
        // At the target, which has no provider, the result has anchor x 5 and cost 0.
        assertEquals(0, atTarget.getCost(), 0);
    }

    @Test
    public void comparatorsOrderByCentreAndScore() {
        Graph g = new Graph();
        Attribute a = g.createNode();
        Attribute b = g.createNode();
        g.getNodeLayout(a).setLocation(10, 10);
        g.getNodeLayout(a).setSize(0, 20);
        g.getNodeLayout(b).setLocation(0, 0);
        g.getNodeLayout(b).setSize(50, 50);
        List nodes = new ArrayList(Arrays.asList(b, a));
        nodes.sort(new PositionComparator(g, true));
        assertEquals(Arrays.asList(a, b), nodes);
        nodes.sort(new PositionComparator(g, false));
        assertEquals(Arrays.asList(a, b), nodes);
        g.getNodeLayout(a).setLocation(30, 0);
        nodes.sort(new PositionComparator(g, false));
        // The results match centre y for true and centre x for false: a's centres (10, 20) sort
        // before b's (25, 25), and once a moves to centre x 30 the false order flips.
        assertEquals(Arrays.asList(b, a), nodes);

        ScoredItem low = new ScoredItem();
        ScoredItem high = new ScoredItem();
        high.score = 3;
        List items = new ArrayList(Arrays.asList(low, high));
        items.sort(new SortKeyComparator(null));
        // The item with the higher score sorts first.
        assertEquals(Arrays.asList(high, low), items);
    }
}
