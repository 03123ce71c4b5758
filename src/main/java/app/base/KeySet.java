package app.base;

/**
 * A list of edges walked with an edge cursor.
 */
public class KeySet extends SegmentList {

  public EdgeCursor cursor() {
    return new EdgeCursor(firstCell());
  }
}
