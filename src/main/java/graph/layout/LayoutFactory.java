/*
 * Produces the data behind an edge label. LabelRegistry.createEdgeLabelWith calls createLabelValue
 * with the requested box and edge geometry, then passes that value to createLabelPosition together
 * with the box size.
 */
package graph.layout;

import app.base.SegmentList;
import graph.geom.BoxSize;
import graph.geom.OrientedBox;

public interface LayoutFactory {
  public SegmentList createEdgeLabels(EdgeLabelLayout label, ControlPoints points, NodeBounds source, NodeBounds target);
  public Object createLabelData();
  public Object createLabelValue(OrientedBox position, ControlPoints points, NodeBounds source, NodeBounds target);
  public OrientedBox createLabelPosition(BoxSize size, ControlPoints points, NodeBounds source, NodeBounds target, Object value);
}
