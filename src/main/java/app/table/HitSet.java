package app.table;

import app.base.SegmentList;

/**
 * What a pick found under a point, in the order found.
 */
public class HitSet extends SegmentList {}
