/*
 * Temporarily replaces a graph's weight and label mappings with fresh property maps and reverses
 * the bend lists of labelled edges, then undoes both. prepare registers and fills the new maps and
 * records each edge it reversed in changedKeys. swapValues exchanges two maps' values on those
 * edges. restore reverses the same edges again, which returns them to their first order, and puts
 * the original mappings back. changedKeys is created only in prepare, so prepare must run before
 * the other two.
 */
package app.sweep;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.KeySet;
import app.base.Mapping;
import app.base.PropertyMap;
import app.base.SegmentList;
import graph.layout.Graph;
import app.layout.GraphKeys;
import app.util.NameFactory;
import java.util.HashMap;
import java.util.Map;

class LabelSwapper {

  Graph graph;
  Mapping labels;
  Mapping weights;
  KeySet changedKeys;
  PropertyMap savedLabels;
  PropertyMap savedWeights;

  LabelSwapper(Graph graph) {
    this.graph = graph;
  }

  void prepare() {
    int mask = Flags.mask;
    changedKeys = new KeySet();
    weights = graph.getMapping(GraphKeys.WEIGHT);
    labels = graph.getMapping(GraphKeys.LABEL);
    savedLabels = graph.createPropertyMap();
    savedWeights = graph.createPropertyMap();
    graph.addMapping(GraphKeys.WEIGHT, savedLabels);
    graph.addMapping(GraphKeys.LABEL, savedWeights);
    // Maps each distinct label to one generated name, so edges with equal labels get the same
    // name. count grows only when a new label appears: labels A, B, A yield names built from 0, 1,
    // 0.
    Map names = new HashMap();
    int count = 0;
    for (EdgeCursor ec = graph.edgeCursor(); ec.hasNext(); ec.advance()) {
      Edge edge = ec.current();
      // An edge with a weight has that weight copied into savedLabels, and with Flags.mask at zero
      // it is then not checked for a label.
      if (!(weights == null || weights.get(edge) == null)) {
        savedLabels.put(edge, weights.get(edge));
        if (mask == 0) continue;
      }
      Object label = labels == null ? null : labels.get(edge);
      if (label != null) {
        Object tmp = names.get(label);
        if (tmp == null) {
          tmp = NameFactory.create(label, "" + count++);
          names.put(label, tmp);
        }
        savedLabels.put(edge, tmp);
        SegmentList bends = graph.edgeSegments(edge);
        bends.reverse();
        graph.clearEdgeSegments(edge);
        graph.setEdgeSegments(edge, bends);
        changedKeys.add(edge);
      }
      if (mask != 0) break;
    }
  }

  void restore() {
    int mask = Flags.mask;
    EdgeCursor ec = changedKeys.cursor();
    while (true) {
      if (ec.hasNext()) {
        Edge edge = ec.current();
        SegmentList bends = graph.edgeSegments(edge);
        bends.reverse();
        graph.clearEdgeSegments(edge);
        graph.setEdgeSegments(edge, bends);
        ec.advance();
        if (mask != 0) break;
        continue;
      }
      // Reached once the cursor is exhausted. The temporary maps are removed before the originals
      // are put back, and an original that was null leaves its key with no mapping.
      graph.removeMapping(GraphKeys.LABEL);
      graph.removeMapping(GraphKeys.WEIGHT);
      break;
    }
    if (labels != null) graph.addMapping(GraphKeys.LABEL, labels);
    if (weights != null) graph.addMapping(GraphKeys.WEIGHT, weights);
    graph.releaseMap(savedWeights);
    graph.releaseMap(savedLabels);
  }

  /**
   * Swaps values only for the edges whose bends prepare reversed; other edges in m1 and m2 are
   * untouched.
   */
  public void swapValues(PropertyMap m1, PropertyMap m2) {
    int mask = Flags.mask;
    for (EdgeCursor ec = changedKeys.cursor(); ec.hasNext(); ec.advance()) {
      Edge edge = ec.current();
      Object tmp = m1.get(edge);
      m1.put(edge, m2.get(edge));
      m2.put(edge, tmp);
      if (mask != 0) break;
    }
  }
}
