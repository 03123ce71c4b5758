/*
 * Orders sweep events by their type byte, ascending, and then by a rule for each type that uses
 * the events' lo and hi span bounds. When two spans are identical, it falls back to the wrapped
 * comparator on the payloads. Types 0 and 3 put a contained span before its container, type 1 puts
 * the enclosing span first, and type 2 reverses the type 1 order. With no wrapped comparator,
 * identical spans compare as equal.
 */
package app.sweep;

import app.util.MathUtil;
import app.util.SortKey;
import java.util.Comparator;

class EventComparator implements Comparator, SortKey {

  /**
   * Breaks ties between events with identical spans; when null, such events compare as 0.
   */
  private Comparator baseComparator;

  public EventComparator(Comparator baseComparator) {
    this.baseComparator = baseComparator;
  }

  public int compare(Object a, Object b) {
    SweepEvent e1 = (SweepEvent) a;
    SweepEvent e2 = (SweepEvent) b;
    byte type1 = e1.type();
    byte type2 = e2.type();
    if (type1 != type2) {
      // Types never mix: every type-0 event sorts before every type-1 event, and so on.
      return MathUtil.compare(type1, type2);
    }
    switch (type1) {
      case 0 : {
        if ((SweepEvent.lo(e1) == SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) == SweepEvent.hi(e2))) {
          return this.baseComparator != null ? this.baseComparator.compare(
            e1.payload(), e2.payload()) : 0;
        }
        // Containment is tested with inclusive bounds. For example, e1 [2,5] lies inside e2 [1,8],
        // so this returns -1 and the inner span comes first.
        if ((SweepEvent.lo(e1) >= SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) <= SweepEvent.hi(e2))) {
          return -1;
        }
        if ((SweepEvent.lo(e2) >= SweepEvent.lo(e1))
          && (SweepEvent.hi(e2) <= SweepEvent.hi(e1))) {
          return 1;
        }
        // Partial overlaps and disjoint spans fall back to ascending lo.
        if (SweepEvent.lo(e1) < SweepEvent.lo(e2)) {
          return -1;
        } else if (SweepEvent.lo(e2) < SweepEvent.lo(e1)) {
          return 1;
        } else {
          return 0;
        }
      }
      case 1 : {
        if ((SweepEvent.lo(e1) == SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) == SweepEvent.hi(e2))) {
          return this.baseComparator != null ? this.baseComparator.compare(
            e1.payload(), e2.payload()) : 0;
        }
        // Here containment must be strict at both ends. e1 [2,5] inside e2 [1,8] returns 1, so the
        // outer span comes first; spans that share one bound are handled below.
        if ((SweepEvent.lo(e1) > SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) < SweepEvent.hi(e2))) {
          return 1;
        }
        if ((SweepEvent.lo(e2) > SweepEvent.lo(e1))
          && (SweepEvent.hi(e2) < SweepEvent.hi(e1))) {
          return -1;
        }
        // With a shared lo the shorter span comes first, and with a shared hi the one starting
        // earlier comes first: [1,5] before [1,8], and [1,8] before [3,8].
        if (SweepEvent.lo(e2) == SweepEvent.lo(e1)) {
          return SweepEvent.hi(e1) < SweepEvent.hi(e2) ? -1 : 1;
        } else if (SweepEvent.hi(e2) == SweepEvent.hi(e1)) {
          return SweepEvent.lo(e1) < SweepEvent.lo(e2) ? -1 : 1;
        } else if (SweepEvent.lo(e1) < SweepEvent.lo(e2)) {
          return -1;
        } else if (SweepEvent.lo(e2) < SweepEvent.lo(e1)) {
          return 1;
        } else {
          return 0;
        }
      }
      case 2 : {
        if ((SweepEvent.lo(e1) == SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) == SweepEvent.hi(e2))) {
          return this.baseComparator != null ? this.baseComparator.compare(
            e1.payload(), e2.payload()) : 0;
        }
        // Every result of the type 1 rules is negated here, so with a shared lo the longer span
        // comes first: [1,8] before [1,5].
        if ((SweepEvent.lo(e1) > SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) < SweepEvent.hi(e2))) {
          return -1;
        }
        if ((SweepEvent.lo(e2) > SweepEvent.lo(e1))
          && (SweepEvent.hi(e2) < SweepEvent.hi(e1))) {
          return 1;
        }
        if (SweepEvent.lo(e2) == SweepEvent.lo(e1)) {
          return SweepEvent.hi(e1) < SweepEvent.hi(e2) ? 1 : -1;
        } else if (SweepEvent.hi(e2) == SweepEvent.hi(e1)) {
          return SweepEvent.lo(e1) < SweepEvent.lo(e2) ? 1 : -1;
        } else if (SweepEvent.lo(e1) < SweepEvent.lo(e2)) {
          return 1;
        } else if (SweepEvent.lo(e2) < SweepEvent.lo(e1)) {
          return -1;
        } else {
          return 0;
        }
      }
      case 3 : {
        if ((SweepEvent.lo(e1) == SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) == SweepEvent.hi(e2))) {
          // Unlike the other types, the payloads are passed in swapped order, so identical type-3
          // spans sort in descending order of the wrapped comparator.
          return this.baseComparator != null ? this.baseComparator.compare(
            e2.payload(), e1.payload()) : 0;
        }
        if ((SweepEvent.lo(e1) >= SweepEvent.lo(e2))
          && (SweepEvent.hi(e1) <= SweepEvent.hi(e2))) {
          return -1;
        }
        if ((SweepEvent.lo(e2) >= SweepEvent.lo(e1))
          && (SweepEvent.hi(e2) <= SweepEvent.hi(e1))) {
          return 1;
        }
        if (SweepEvent.lo(e1) < SweepEvent.lo(e2)) {
          return -1;
        } else if (SweepEvent.lo(e2) < SweepEvent.lo(e1)) {
          return 1;
        } else {
          return 0;
        }
      }
    }
    // Two events of the same type outside 0 to 3 compare as equal.
    return 0;
  }
}
