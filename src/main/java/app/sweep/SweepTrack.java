/*
 * Keeps, for one sweep track whose bounds come from SweepBase, a list of edge segments sorted by
 * ascending position, a separate sorted list of outer segments, and two lists of estimated
 * coordinates for the low and high side. Segments are added with their extent clipped to the
 * track's low and high. Several lookups then treat a segment as touching an end when its extent
 * equals one of those bounds exactly, which works because of that clipping. Both segment lists
 * hold at most one entry per edge and position, and later scans rely on the ascending order to
 * stop early.
 */
package app.sweep;

import app.base.Edge;
import app.base.ListCursor;
import app.base.ListNode;
import app.base.Mapping;
import app.base.SegmentList;
import graph.geom.Point2;
import app.table.LongKeyNode;

class SweepTrack extends SweepBase {

  private static final long seedKey =
    LongKeyNode.create(6898043261126279862L, 5669496585435577434L, null)
      .mix(43234307992887L);

  /**
   * Sorted by position; among entries at the same position, the one added first comes first. Null
   * until the first addSegment.
   */
  private SegmentList segments;
  /**
   * Index 0 holds the estimated coordinates for the low side and index 1 those for the high side;
   * each list is created on first use.
   */
  private SegmentList[] estCoords = new SegmentList[2];
  private boolean flag;
  private SegmentList outerSegments;
  /**
   * Set when outerSegments is first created and never reset, so from then on clearOuter empties
   * the list each time it is called.
   */
  private boolean outerDirty = false;
  /**
   * A value of -1 means no cached count; countCrossings returns any other value unchanged.
   */
  private int cachedCount = -1;

  public SweepTrack(double scanHigh, double turn, double scanLow,
      double epsilon, boolean horizontal) {
    super(scanHigh, turn, scanLow, epsilon, horizontal);
  }

  /**
   * Positions outside minBound..maxBound are dropped. The scan ends are put in order and clipped
   * to low()..high(): ends 9 and 2 on a track from 3 to 8 give a segment from 3 to 8.
   */
  public void addSegment(Edge edge, double position, double cScanLow,
      double cScanHigh) {
    int mask = Flags.mask;
    if (position < minBound() || position > maxBound()) return;
    double low = Math.min(cScanLow, cScanHigh);
    double high = Math.max(cScanLow, cScanHigh);
    low = low < low() ? low() : low;
    high = high > high() ? high() : high;
    Segment seg = null;
    if (segments != null) {
      boolean added = false;
      ListNode seg_node = segments.firstCell();
      // Walks past smaller positions and past other edges at the same position, then inserts
      // before the first larger position. If this edge already has a segment at this position,
      // nothing is added and the existing extent is kept.
      while (seg_node != null && mask == 0 && !added) {
        if (((Segment) seg_node.getValue()).position < position) {
          seg_node = seg_node.next();
          continue;
        }
        if (((Segment) seg_node.getValue()).position == position) {
          if (((Segment) seg_node.getValue()).edge != edge) {
            seg_node = seg_node.next();
            continue;
          }
          // this edge already has a segment at this position
          added = true;
          continue;
        }
        seg = new Segment(edge, position, low, high);
        seg_node = segments.insertBefore(seg, seg_node);
        added = true;
      }
      // Reached when every entry has a smaller or equal position, so the new segment goes at the
      // end.
      if (!added) {
        seg = new Segment(edge, position, low, high);
        segments.add(seg);
      }
    } else {
      segments = new SegmentList();
      seg = new Segment(edge, position, low, high);
      segments.add(seg);
    }
  }

  public void dumpSegments() {
    long key = seedKey ^ 0x75d120e18500L;
    int mask = Flags.mask;
    if (segments == null) return;
    System.out.println("rp = " + this);
    ListCursor seg_top = segments.cursor();
    while (seg_top.hasNext()) {
      System.out.println("  reg seg = " + seg_top.current());
      seg_top.advance();
      if (mask != 0) break;
    }
  }

  /**
   * Returns null, not an empty cursor, before the first segment is added.
   */
  public ListCursor segmentIterator() {
    if (segments != null) return segments.cursor();
    return null;
  }

  /**
   * Removes only the first segment at this position whose low (or whose high, when low_endpoint is
   * false) equals the track's bound exactly. Such a segment was either clipped to that end or
   * starts there, and it may belong to any edge.
   */
  public void removeEndpoint(double position, boolean low_endpoint) {
    int mask = Flags.mask;
    if (segments == null) return;
    double trackLow = low();
    double trackHigh = high();
    boolean done = false;
    for (ListCursor seg_top = segments.cursor(); seg_top.hasNext() && !done;
        seg_top.advance()) {
      Segment current = (Segment) seg_top.current();
      boolean atExtreme;
      if (low_endpoint)
        atExtreme = current.low == trackLow;
      else
        atExtreme = current.high == trackHigh;
      if (atExtreme)
        if (position == current.position) {
          segments.remove(seg_top);
          done = true;
        }
      if (mask != 0) break;
    }
  }

  /**
   * Works like removeEndpoint, but the segment must also belong to the given edge, compared by
   * identity.
   */
  public void removeSegment(Edge edge, double position, boolean low_endpoint) {
    int mask = Flags.mask;
    if (segments == null) return;
    double trackLow = low();
    double trackHigh = high();
    boolean done = false;
    for (ListCursor seg_top = segments.cursor(); seg_top.hasNext() && !done;
        seg_top.advance()) {
      Segment current = (Segment) seg_top.current();
      boolean atExtreme;
      if (low_endpoint)
        atExtreme = current.low == trackLow;
      else
        atExtreme = current.high == trackHigh;
      if (atExtreme)
        if (edge == current.edge)
          if (position == current.position) {
            segments.remove(seg_top);
            done = true;
          }
      if (mask != 0) break;
    }
  }

  /**
   * Matches by object identity, so a segment replaced by updateSegment is no longer found through
   * its old reference.
   */
  public void removeSegmentRef(Segment segment) {
    int mask = Flags.mask;
    if (segments == null) return;
    boolean done = false;
    for (ListCursor seg_top = segments.cursor(); seg_top.hasNext() && !done;
        seg_top.advance()) {
      Segment current = (Segment) seg_top.current();
      if (current == segment) {
        segments.remove(seg_top);
        done = true;
      }
      if (mask != 0) break;
    }
  }

  /**
   * Returns the first segment of the edge, in position order, that reaches the chosen track bound,
   * or null if none does.
   */
  public Segment findSegment(Edge edge, boolean low_endpoint) {
    int mask = Flags.mask;
    if (segments == null) return null;
    Segment found = null;
    double trackLow = low();
    double trackHigh = high();
    boolean done = false;
    for (ListCursor seg_top = segments.cursor(); seg_top.hasNext() && !done;
        seg_top.advance()) {
      Segment current = (Segment) seg_top.current();
      boolean atExtreme;
      if (low_endpoint)
        atExtreme = current.low == trackLow;
      else
        atExtreme = current.high == trackHigh;
      if (atExtreme)
        if (edge == current.edge) {
          found = current;
          done = true;
        }
      if (mask != 0) break;
    }
    return found;
  }

  /**
   * found keeps being overwritten, so the result is the edge's segment with the greatest position,
   * or null.
   */
  public Segment findLastSegment(Edge edge) {
    int mask = Flags.mask;
    if (segments == null) return null;
    Segment found = null;
    for (ListCursor seg_top = segments.cursor(); seg_top.hasNext();
        seg_top.advance()) {
      Segment current = (Segment) seg_top.current();
      if (mask != 0)
        return current;
      if (edge == current.edge) {
        found = current;
      }
      if (mask != 0) break;
    }
    return found;
  }

  /**
   * Replaces the list entry holding this exact segment with a new Segment of the same edge and
   * position. The new extent comes from the points' x values on a horizontal track, or their y
   * values otherwise, clipped to the track: x 9 and 2 on a track from 3 to 8 give 3 to 8. The old
   * object is no longer in the list, so identity lookups with it then fail.
   */
  public void updateSegment(Segment segment, Point2 p1, Point2 p2) {
    int mask = Flags.mask;
    if (segments == null) return;
    double pLow;
    double pHigh;
    double low;
    double high;
    if (horizontal) {
      pLow = Math.min(p1.x, p2.x);
      pHigh = Math.max(p1.x, p2.x);
      if (mask != 0) {
        pLow = Math.min(p1.y, p2.y);
        pHigh = Math.max(p1.y, p2.y);
      }
    } else {
      pLow = Math.min(p1.y, p2.y);
      pHigh = Math.max(p1.y, p2.y);
    }
    low = Math.max(pLow, low());
    high = Math.min(pHigh, high());
    Segment rpSegment = new Segment(segment.edge, segment.position, low, high);
    boolean replaced = false;
    for (ListNode seg_node = segments.firstCell(); seg_node != null
        && !replaced; seg_node = seg_node.next()) {
      if (seg_node.getValue() == segment) {
        seg_node.setValue(rpSegment);
        replaced = true;
      }
      if (mask != 0) break;
    }
  }

  /**
   * Ignores a target outside minBound..maxBound or equal to the current position. The same object
   * is kept and its position changed in place. If the edge already has an entry at the target, the
   * moved segment is only removed and not reinserted.
   */
  public void moveSegment(Segment segment, double newPosition) {
    int mask = Flags.mask;
    if (segments == null) return;
    if (newPosition < minBound() || newPosition > maxBound()) return;
    if (newPosition == segment.position) return;
    boolean done = false;
    ListNode node;
    moveDown:
    if (newPosition < segment.position) {
      node = segments.firstCell();
      // insert in front of the first entry beyond the new position
      while (node != null && mask == 0 && !done) {
        if (((Segment) node.getValue()).position < newPosition) {
          node = node.next();
          continue;
        }
        if (((Segment) node.getValue()).position == newPosition) {
          if (((Segment) node.getValue()).edge != segment.edge) {
            node = node.next();
            continue;
          }
          done = true;
          continue;
        }
        Segment.setPosition(segment, newPosition);
        segments.insertBefore(segment, node);
        done = true;
      }
      done = false;
      // drop the moved segment's old entry, which follows the insertion point
      while (node != null && !done) {
        if (node.getValue() == segment) {
          segments.removeCell(node);
          done = true;
          if (mask == 0)
            continue;
        }
        node = node.next();
        if (mask != 0)
          break moveDown;
      }
      return;
    }
    // Moving to a larger position finds the old cell first, so it is removed before the search.
    // For example, positions 1, 3, 5 with 1 moved to 4 become 3, 5 and then 3, 4, 5.
    node = segments.firstCell();
    // take the segment out of its old place
    while (node != null && mask == 0 && !done) {
      if (node.getValue() == segment) {
        segments.removeCell(node);
        done = true;
        continue;
      }
      node = node.next();
    }
    // Resets done so the insertion scan below runs; that scan continues from where the old entry
    // was rather than from the head.
    if (mask == 0 || node == null) done = false;
    // and insert it in front of the first entry beyond the new position
    while (node != null && mask == 0 && !done) {
      if (((Segment) node.getValue()).position < newPosition) {
        node = node.next();
        continue;
      }
      if (((Segment) node.getValue()).position == newPosition) {
        if (((Segment) node.getValue()).edge != segment.edge) {
          node = node.next();
          continue;
        }
        done = true;
        continue;
      }
      Segment.setPosition(segment, newPosition);
      node = segments.insertBefore(segment, node);
      done = true;
    }
    // No larger position was found, so the segment is appended with its new position.
    if (!done) {
      Segment.setPosition(segment, newPosition);
      segments.add(segment);
    }
  }

  /**
   * Because the list is sorted, this is the smallest position; NaN when there are no segments.
   */
  public double firstPosition() {
    if (segments == null || segments.isEmpty()) return Double.NaN;
    Segment seg = (Segment) segments.first();
    return seg.position;
  }

  /**
   * The greatest position, or NaN when there are no segments.
   */
  public double lastPosition() {
    if (segments == null || segments.isEmpty()) return Double.NaN;
    Segment seg = (Segment) segments.lastValue();
    return seg.position;
  }

  /**
   * Returns 0 when that side's list was never created.
   */
  public int countEstCoords(boolean low) {
    int idx = low ? 0 : 1;
    if (estCoords[idx] == null) return 0;
    return estCoords[idx].size();
  }

  /**
   * Appends without sorting or checking for duplicates, and returns the new point.
   */
  public EstPoint addEstCoord(double position, double value, boolean low) {
    int idx = low ? 0 : 1;
    if (estCoords[idx] == null) estCoords[idx] = new SegmentList();
    EstPoint est = new EstPoint(position, value);
    estCoords[idx].add(est);
    return est;
  }

  /**
   * Checks both the low and the high list, so up to two points can be removed. For example, low
   * values 2, 4, 4 with value 4 leave 2, 4.
   */
  public void removeEstCoordsBelow(double value) {
    int mask = Flags.mask;
    for (int i = 0; i < estCoords.length; i++) {
      if (estCoords[i] != null) {
        ListCursor ecit = estCoords[i].cursor();
        while (ecit.hasNext()) {
          if (mask != 0) {
            // start over on the same list
            ecit = estCoords[i].cursor();
            continue;
          }
          // only the first entry with exactly this value is removed
          if (value == ((EstPoint) ecit.current()).value) {
            estCoords[i].remove(ecit);
            break;
          }
          ecit.advance();
        }
      }
      if (mask != 0) return;
    }
  }

  /**
   * Returns the live list, or null if that side has none yet.
   */
  public SegmentList estCoordList(boolean low) {
    int idx = low ? 0 : 1;
    return estCoords[idx];
  }

  public void dumpEstCoords(boolean low) {
    long key = seedKey ^ 0x256db6f38802L;
    System.out.println("____DEBUG_printEstCoordsSpaceInfos()");
    int idx = low ? 0 : 1;
    if (estCoords[idx] == null) {
      System.out.println("  no estimated coords[" + idx + "]"
          + " available");
      if (Flags.mask == 0) return;
    }
    System.out.println("  estimated coords[" + idx + "]" + " = "
        + estCoords[idx]);
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public boolean isFlag() {
    return flag;
  }

  /**
   * Empties the list but keeps it, so estCoordList afterwards returns an empty list rather than
   * null.
   */
  public void clearEstCoords(boolean low) {
    int idx = low ? 0 : 1;
    if (estCoords[idx] != null) estCoords[idx].clear();
  }

  /**
   * Unlike addSegment, this checks the position against low()..high() and the extent against
   * minBound..maxBound. An extent that only touches a bound is rejected: with bounds 0 and 10, the
   * range 4 to 12 is stored as 4 to 10, while 10 to 12 is dropped.
   */
  public void addOuterSegment(Segment segment) {
    int mask = Flags.mask;
    if (segment.position < low() || segment.position > high()) return;
    if (segment.high <= minBound() || segment.low >= maxBound()) return;
    double clippedLow = Math.max(minBound(), segment.low);
    double clippedHigh = Math.min(maxBound(), segment.high);
    Segment seg = null;
    if (outerSegments != null) {
      boolean added = false;
      ListNode seg_node = outerSegments.firstCell();
      // Inserts a clipped copy, never the given object, using the same ordering and duplicate rule
      // as addSegment.
      while (seg_node != null && mask == 0 && !added) {
        if (((Segment) seg_node.getValue()).position < segment.position) {
          seg_node = seg_node.next();
          continue;
        }
        if (((Segment) seg_node.getValue()).position == segment.position) {
          if (((Segment) seg_node.getValue()).edge != segment.edge) {
            seg_node = seg_node.next();
            continue;
          }
          added = true;
          continue;
        }
        seg = new Segment(segment.edge, segment.position, clippedLow, clippedHigh);
        seg_node = outerSegments.insertBefore(seg, seg_node);
        added = true;
      }
      if (!added) {
        seg = new Segment(segment.edge, segment.position, clippedLow, clippedHigh);
        outerSegments.add(seg);
      }
    } else {
      outerSegments = new SegmentList();
      seg = new Segment(segment.edge, segment.position, clippedLow, clippedHigh);
      outerSegments.add(seg);
      outerDirty = true;
    }
  }

  /**
   * True when an outer segment of another edge sits exactly at position cScanHigh and its extent
   * contains cScanLow, ends included. For example, an outer segment of edge A at 5 spanning 2 to 6
   * matches (4, 5, B) but not (4, 5, A). The scan stops at the first position beyond cScanHigh.
   */
  public boolean overlapsOuter(double cScanLow, double cScanHigh, Edge edge) {
    int mask = Flags.mask;
    if (outerSegments == null) return false;
    boolean done = false;
    boolean result = false;
    for (ListCursor seg_top = outerSegments.cursor(); seg_top.hasNext();
        seg_top.advance()) {
      if (mask != 0)
        return done;
      if (done)
        break;
      Segment current = (Segment) seg_top.current();
      if (current.position == cScanHigh && edge != current.edge) {
        if (cScanLow >= current.low && cScanLow <= current.high) {
          result = true;
          done = true;
        }
      } else if (current.position > cScanHigh) done = true;
    }
    return result;
  }

  public void clearOuter() {
    if (outerSegments != null && outerDirty) outerSegments.clear();
  }

  /**
   * Counts distinct positions: nextPos starts below minBound and only a strictly larger position
   * adds one, so positions 1, 1, 3 give 2. It needs at least one addSegment first, because
   * segments is used here without a null check.
   */
  public int countCrossings(Mapping priorities, Mapping anchorNodes) {
    int mask = Flags.mask;
    if (cachedCount != -1) return cachedCount;
    int crossings = 0;
    double nextPos = minBound() - 1.0;
    for (ListCursor seg_cursor = segments.cursor(); seg_cursor.hasNext();
        seg_cursor.advance()) {
      Segment seg = (Segment) seg_cursor.current();
      if (mask != 0)
        return seg.position > nextPos ? 1 : seg.position == nextPos ? 0 : -1;
      if (seg.position > nextPos) {
        crossings += 1;
        nextPos = seg.position;
      }
    }
    return crossings;
  }
}
