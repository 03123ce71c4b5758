/*
 * Builds an AppFlags realizer from a node-style element, which is ShapeNode unless another name is
 * given. The first Geometry child gives the frame. Each NodeLabel child is read through the parse
 * context and added as a label in document order.
 */
package graphml.serializers;

import app.table.AppFlags;
import app.table.NodeLabel;
import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a ShapeNode element into a node realizer: its Geometry and its labels.
 */
class NodeStyleDeserializer implements ObjectDeserializer {

  /**
   * Local name of the element this instance reads; it is checked together with the graphics
   * namespace.
   */
  private final String element;

  NodeStyleDeserializer(GraphMLIOHandler handler) {
    this("ShapeNode");
  }

  NodeStyleDeserializer(String element) {
    this.element = element;
  }

  public void deserialize(DeserializationEvent ev) throws GraphMLParseException {
    if (ValueCodec.is(ev.getXmlNode(), element)) {
      Element e = (Element) ev.getXmlNode();
      ParseContext context = ev.getContext();
      AppFlags realizer = new AppFlags();
      List geometry = NodeUtil.children(e, "Geometry");
      // Without a Geometry child the frame stays as the new realizer has it, and extra Geometry
      // children are ignored. A missing x, y, width or height attribute makes Double.parseDouble
      // throw.
      if (!geometry.isEmpty()) {
        Element g = (Element) geometry.get(0);
        realizer.setFrame(ValueCodec.number(g, "x"), ValueCodec.number(g, "y"),
            ValueCodec.number(g, "width"), ValueCodec.number(g, "height"));
      }
      for (Iterator it = NodeUtil.children(e, "NodeLabel").iterator(); it.hasNext(); ) {
        Object label = context.deserialize(context, (Element) it.next(), NodeLabel.class);
        // Children that read as null or as anything other than a NodeLabel are skipped.
        if (label instanceof NodeLabel) {
          realizer.add((NodeLabel) label);
        }
      }
      ev.setResult(realizer);
    }
  }
}
