/*
 * Writes an EdgeList as a PolyLineEdge element whose children are its labels, each written through
 * the context's serializers.
 */
package graphml.serializers;

import app.table.EdgeList;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.SerializationEvent;

/**
 * Writes an edge realizer as a PolyLineEdge element holding its labels.
 */
class EdgeStyleSerializer implements ObjectSerializer {

  EdgeStyleSerializer(GraphMLIOHandler handler) {
  }

  public void write(SerializationEvent ev) throws GraphMLWriteException {
    if (ev.getItem() instanceof EdgeList) {
      EdgeList realizer = (EdgeList) ev.getItem();
      ev.getWriter().writeStartElement("PolyLineEdge", ValueCodec.NS);
      ContentWriter labels = new ContentWriter(ev.getContext());
      // Labels go out in index order, the order EdgeStyleDeserializer adds them back; an empty
      // realizer gives an empty element.
      for (int i = 0; i < realizer.count(); i++) {
        labels.write(realizer.get(i));
      }
      ev.getWriter().writeEndElement();
      ev.setHandled(true);
    }
  }
}
