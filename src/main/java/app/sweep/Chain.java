package app.sweep;

import app.base.SegmentList;

/**
 * The samples of a chain, in order.
 */
class Chain extends SegmentList {
}
