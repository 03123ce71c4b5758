/*
 * Tests the sweep track's segment list, its estimated coordinates and outer segments, the event
 * and value comparators, the span classifier and the label swapper, all on two nodes joined by
 * three edges. The edges e1 (a to b), e2 (b to a) and e3 (a to a) have indices 0, 1 and 2. The
 * `dump` helper turns a track into a string of index@position entries in list order, and most of
 * the track checks compare against that string.
 */
package app.sweep;

import static org.junit.Assert.*;

import app.base.Attribute;
import app.base.Edge;
import app.base.ListCursor;
import app.base.PropertyMap;
import app.layout.GraphKeys;
import graph.geom.Point2;
import graph.layout.Graph;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

public class SweepTest {

  private final Graph g = new Graph();
  private final Attribute a = g.createNode();
  private final Attribute b = g.createNode();
  private final Edge e1 = g.createEdge(a, b);
  private final Edge e2 = g.createEdge(b, a);
  private final Edge e3 = g.createEdge(a, a);

  private static String dump(SweepTrack t) {
    StringBuilder s = new StringBuilder();
    for (ListCursor c = t.segmentIterator(); c.hasNext(); c.advance()) {
      Segment seg = (Segment) c.current();
      s.append(seg.edge.index()).append('@').append(seg.position).append(' ');
    }
    return s.toString().trim();
  }

  @Test
  public void trackAddsFindsMovesUpdatesAndRemovesSegments() {
    SweepTrack t = new SweepTrack(10, 0, 0, 100, true);
    t.addSegment(e1, 6, 12, -2);
    t.addSegment(e1, 6, 3, 4);
    t.addSegment(e2, 5, -5, 2);
    t.addSegment(e1, 2, 0, 10);
    t.addSegment(e2, 200, 0, 10);
    // The add at position 200 leaves no entry, and the two adds of e1 at position 6 show up as a
    // single entry.
    assertEquals("0@2.0 1@5.0 0@6.0", dump(t));
    Segment s2 = t.findSegment(e1, true);
    Segment s6 = t.findLastSegment(e1);
    assertEquals(2, s2.position, 0);
    assertEquals(0, s6.low, 0);
    assertEquals(10, s6.high, 0);
    assertNull(t.findSegment(e3, true));

    t.moveSegment(s6, 1);
    // Moving a segment to 1 puts it at the front of the list, and the iterator's first element is
    // that same object.
    assertEquals("0@1.0 0@2.0 1@5.0", dump(t));
    assertSame(s6, t.segmentIterator().current());
    t.moveSegment(s2, 5);
    // s2, moved to 5, goes after e2's existing segment at 5, so a moved segment is placed after
    // ties.
    assertEquals("0@1.0 1@5.0 0@5.0", dump(t));
    t.moveSegment(s6, 7);
    assertEquals("1@5.0 0@5.0 0@7.0", dump(t));
    assertEquals(2, t.countCrossings(null, null));
    t.moveSegment(s6, 5);
    // Moving s6 onto position 5, where s2 for the same edge already sits, leaves only one e1
    // entry.
    assertEquals("1@5.0 0@5.0", dump(t));

    t.updateSegment(s2, new Point2(5, 2), new Point2(1, 7));
    Segment updated = t.findLastSegment(e1);
    assertEquals(1, updated.low, 0);
    assertEquals(5, updated.high, 0);
    // After the update, the last e1 segment spans 1 to 5, the smaller and larger x of the two
    // points, while s2 itself keeps its low of 0.
    assertEquals(0, s2.low, 0);

    t.removeSegment(e1, 5, true);
    // Removing e1 at 5 by edge and position leaves the dump unchanged.
    assertEquals("1@5.0 0@5.0", dump(t));
    t.removeEndpoint(5, true);
    t.removeSegmentRef(s2);
    assertEquals("0@5.0", dump(t));
    t.removeSegmentRef(updated);
    assertEquals("", dump(t));
    // An empty track reports NaN as its first position.
    assertTrue(Double.isNaN(t.firstPosition()));
  }

  @Test
  public void trackKeepsEstimatedCoordsAndOuterSegments() {
    SweepTrack t = new SweepTrack(10, 0, 0, 100, true);
    t.addEstCoord(1, 2, true);
    t.addEstCoord(3, 2, true);
    t.addEstCoord(4, 2, false);
    t.addEstCoord(5, 6, false);
    t.removeEstCoordsBelow(2);
    // After removing below 2, the true list keeps only the point at position 3, and the false
    // list's first point has value 6.
    assertEquals(1, t.countEstCoords(true));
    assertEquals(3, ((EstPoint) t.estCoordList(true).first()).position, 0);
    assertEquals(6, ((EstPoint) t.estCoordList(false).first()).value, 0);
    t.clearEstCoords(false);
    assertEquals(0, t.countEstCoords(false));

    t.addOuterSegment(new Segment(e3, 5, -10, 50));
    t.addOuterSegment(new Segment(e2, 5, 100, 120));
    t.addOuterSegment(new Segment(e2, 11, 10, 20));
    assertTrue(t.overlapsOuter(20, 5, e1));
    assertTrue(t.overlapsOuter(0, 5, e1));
    assertFalse(t.overlapsOuter(20, 5, e3));
    assertFalse(t.overlapsOuter(60, 5, e1));
    assertFalse(t.overlapsOuter(110, 5, e1));
    t.clearOuter();
    // clearOuter removes every outer segment, so a query that overlapped before no longer does.
    assertFalse(t.overlapsOuter(20, 5, e1));
  }

  private static SweepEvent ev(int type, double lo, double hi, String payload) {
    return new SweepEvent((byte) type, lo, hi, payload);
  }

  private static Chain chain(double value) {
    Chain c = new Chain();
    c.add(new Sample(value));
    c.add(new Sample(-value));
    return c;
  }

  @Test
  public void eventsSpansAndChainValuesAreOrdered() {
    List events = new ArrayList();
    // Each comma-separated item is "type low high payload".
    for (String s : "1 2 5 a,0 1 6 b,2 1 6 i,0 2 5 c,3 1 2 f,1 1 6 d,2 2 5 h,3 1 2 g".split(",")) {
      String[] p = s.split(" ");
      events.add(ev(Integer.parseInt(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), p[3]));
    }
    events.sort(new EventComparator(Comparator.naturalOrder()));
    StringBuilder order = new StringBuilder();
    for (Object e : events) order.append(((SweepEvent) e).payload());
    // Events sort by type ascending. Within types 0 and 2 the larger low comes first, and within
    // type 1 the smaller. The identical f and g come out as g then f, against their input order,
    // so the payload comparator decides that tie.
    assertEquals("cbdahigf", order.toString());
    assertEquals(0, new EventComparator(null).compare(ev(0, 1, 2, "x"), ev(0, 1, 2, "y")));
    // Events of the same type with different spans compare as exactly -1, not just a negative
    // number.
    assertEquals(-1, new EventComparator(null).compare(ev(0, 1, 4, "x"), ev(0, 3, 8, "y")));

    assertEquals(SpanClassifier.SIDE_FIRST, new SpanClassifier(null, new Point2(1, 0), new Point2(5, 0)).classify(3));
    SpanClassifier back = new SpanClassifier(null, new Point2(5, 9), new Point2(1, 0));
    assertEquals(SpanClassifier.SIDE_SECOND, back.classify(3));
    assertEquals(SpanClassifier.SIDE_BOTH, back.classify(1));
    assertEquals(SpanClassifier.SIDE_NONE, back.classify(6));

    PropertyMap chains = new PropertyMap();
    chains.put(a, chain(4));
    chains.put(b, chain(1));
    List edges = new ArrayList(Arrays.asList(e3, e1, e2));
    edges.sort(new ValueComparator(a, chains));
    // Sorting from node a with these chains gives the edges in creation order.
    assertEquals(Arrays.asList(e1, e2, e3), edges);
  }

  @Test
  public void labelSwapperRenamesLabelOnlyEdgesAndRestores() {
    Edge e4 = g.createEdge(b, b);
    PropertyMap weights = new PropertyMap();
    PropertyMap labels = new PropertyMap();
    weights.put(e1, 3);
    labels.put(e1, "w");
    labels.put(e2, "x");
    labels.put(e3, "y");
    labels.put(e4, "x");
    g.addMapping(GraphKeys.WEIGHT, weights);
    g.addMapping(GraphKeys.LABEL, labels);
    g.getEdgeLayout(e2).addPoint(1, 1);
    g.getEdgeLayout(e2).addPoint(2, 2);
    LabelSwapper s = new LabelSwapper(g);
    s.prepare();
    PropertyMap named = (PropertyMap) g.getMapping(GraphKeys.WEIGHT);
    assertEquals(3, named.get(e1));
    assertEquals("x#0", named.get(e2));
    assertEquals("y#1", named.get(e3));
    assertEquals("x#0", named.get(e4));
    // prepare replaces the weight mapping with a map in which each label-only edge is named
    // "label#k", and equal labels share a number (e2 and e4 are both x#0), while e1 keeps its
    // weight 3; e2's source bend now reads 2, its target point.
    assertEquals(2, g.getSourceBend(e2).x, 0);

    PropertyMap m1 = new PropertyMap();
    PropertyMap m2 = new PropertyMap();
    m1.put(e1, "p");
    m2.put(e2, "q");
    s.swapValues(m1, m2);
    assertEquals("p", m1.get(e1));
    assertEquals("q", m1.get(e2));
    // swapValues moves m2's entry for e2 into m1 and leaves m2 without it.
    assertNull(m2.get(e2));

    s.restore();
    assertSame(weights, g.getMapping(GraphKeys.WEIGHT));
    assertSame(labels, g.getMapping(GraphKeys.LABEL));
    assertEquals(1, g.getSourceBend(e2).x, 0);
    assertEquals(2, g.getTargetBend(e2).y, 0);
    // restore puts back the original mappings and e2's bends and empties the named map.
    assertTrue(named.isEmpty());

    g.removeMapping(GraphKeys.WEIGHT);
    s.prepare();
    s.restore();
    // With no weight mapping present, prepare followed by restore leaves none.
    assertNull(g.getMapping(GraphKeys.WEIGHT));
  }
}
