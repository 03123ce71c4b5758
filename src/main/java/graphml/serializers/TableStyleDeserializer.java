/*
 * Reads a TableNode element in two passes. First, every child node goes through the context's
 * deserializers and the results are kept in order. Then the table realizer is created with the
 * insets found, and the remaining results are sorted by type into frame, labels, rows and columns.
 */
package graphml.serializers;

import app.layout.HNode;
import app.layout.PortPart;
import app.layout.VNode;
import app.shape.Margin;
import app.table.NodeLabel;
import graphml.GraphMLHandler;
import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a TableNode element into a table realizer; each child goes to the deserializers of the
 * context and is placed by its type.
 */
public class TableStyleDeserializer implements ObjectDeserializer {

  /** The handler that registers it; the table needs nothing from it. */
  public TableStyleDeserializer(GraphMLHandler handler) {
  }

  public void deserialize(DeserializationEvent ev) throws GraphMLParseException {
    if (ValueCodec.is(ev.getXmlNode(), "TableNode")) {
      ParseContext context = ev.getContext();
      List parts = new ArrayList();
      // Stays null when no child reads as a Margin; with several Margins, the last one wins.
      Margin insets = null;
      for (Iterator it = NodeUtil.children(ev.getXmlNode(), null).iterator(); it.hasNext(); ) {
        Object part = context.deserialize(context, (org.w3c.dom.Node) it.next(), Object.class);
        if (part instanceof Margin) {
          insets = (Margin) part;
        }
        parts.add(part);
      }
      // The constructor needs the insets, so all children have to be read before the table can be
      // built.
      PortPart table = new PortPart(insets);
      for (Iterator it = parts.iterator(); it.hasNext(); ) {
        Object part = it.next();
        if (part instanceof Rectangle2D) {
          Rectangle2D r = (Rectangle2D) part;
          table.setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        } else if (part instanceof NodeLabel) {
          table.add((NodeLabel) part);
        } else if (part instanceof HNode) {
          table.getRows().add(part);
        } else if (part instanceof VNode) {
          table.getColumns().add(part);
        }
      }
      ev.setResult(table);
    }
  }
}
