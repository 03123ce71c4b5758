package graphml.serializers;

import app.table.EdgeLabel;
import graphml.output.ObjectSerializer;
import graphml.output.SerializationEvent;

/**
 * Writes an edge label as an EdgeLabel element holding its text.
 */
class EdgeLabelGraphicsSerializer implements ObjectSerializer {

  public void write(SerializationEvent ev) {
    if (ev.getItem() instanceof EdgeLabel) {
      ev.getWriter().writeStartElement("EdgeLabel", ValueCodec.NS);
      ev.getWriter().writeText(((EdgeLabel) ev.getItem()).getText());
      ev.getWriter().writeEndElement();
      ev.setHandled(true);
    }
  }
}
