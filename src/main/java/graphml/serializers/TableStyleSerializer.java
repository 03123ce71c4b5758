package graphml.serializers;

import app.layout.PortPart;
import graphml.GraphMLHandler;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.SerializationEvent;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Writes a table realizer as a TableNode element: its bounds, insets and labels, then its columns
 * and rows, each through the serializers of the context (TableGraphMLSerializer for the lanes).
 */
public class TableStyleSerializer implements ObjectSerializer {

  /** The handler that registers it; the table needs nothing from it. */
  public TableStyleSerializer(GraphMLHandler handler) {
  }

  public void write(SerializationEvent ev) throws GraphMLWriteException {
    if (ev.getItem() instanceof PortPart) {
      PortPart table = (PortPart) ev.getItem();
      ContentWriter content = new ContentWriter(ev.getContext());
      ev.getWriter().writeStartElement("TableNode", ValueCodec.NS);
      content.write(new Rectangle2D.Double(table.getX(), table.getY(), table.getWidth(), table.getHeight()));
      content.write(table.getInsets());
      for (int i = 0; i < table.size(); i++) {
        content.write(table.get(i));
      }
      for (Iterator it = table.getColumns().iterator(); it.hasNext(); ) {
        content.write(it.next());
      }
      for (Iterator it = table.getRows().iterator(); it.hasNext(); ) {
        content.write(it.next());
      }
      ev.getWriter().writeEndElement();
      ev.setHandled(true);
    }
  }
}
