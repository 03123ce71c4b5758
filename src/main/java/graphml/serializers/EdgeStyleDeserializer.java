/*
 * Builds an EdgeList from a PolyLineEdge element, deserializing each EdgeLabel child through the
 * parse context and adding the labels in document order; other nodes get no result and stay open
 * to other deserializers.
 */
package graphml.serializers;

import app.table.EdgeLabel;
import app.table.EdgeList;
import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads a PolyLineEdge element into an edge realizer with its labels.
 */
class EdgeStyleDeserializer implements ObjectDeserializer {

  EdgeStyleDeserializer(GraphMLIOHandler handler) {
  }

  public void deserialize(DeserializationEvent ev) throws GraphMLParseException {
    if (ValueCodec.is(ev.getXmlNode(), "PolyLineEdge")) {
      ParseContext context = ev.getContext();
      EdgeList realizer = new EdgeList();
      for (Iterator it = NodeUtil.children(ev.getXmlNode(), "EdgeLabel").iterator(); it.hasNext(); ) {
        Object label = context.deserialize(context, (Element) it.next(), EdgeLabel.class);
        // A child that yields no EdgeLabel, such as null when no deserializer took it, is skipped
        // rather than added.
        if (label instanceof EdgeLabel) {
          realizer.add((EdgeLabel) label);
        }
      }
      ev.setResult(realizer);
    }
  }
}
