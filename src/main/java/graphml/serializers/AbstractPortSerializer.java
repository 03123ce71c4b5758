/*
 * Writes a PortLabel as a Port element whose type attribute comes from the subclass, with the
 * subclass's graphics inside; any other item is left unhandled for the next serializer.
 */
package graphml.serializers;

import app.table.PortLabel;
import graphml.output.ContentPart;
import graphml.output.ObjectSerializer;
import graphml.output.PortPart;
import graphml.output.SerializationEvent;

/**
 * Writes a port as a Port element of the subclass's type holding the port's graphics.
 */
public abstract class AbstractPortSerializer implements ObjectSerializer {

  protected abstract String getTypeName();

  protected abstract void writeGraphics(PortLabel label, PortPart part, ContentPart cpart);

  public void write(SerializationEvent ev) {
    if (ev.getItem() instanceof PortLabel) {
      PortPart part = ev.getWriter();
      part.writeStartElement("Port", ValueCodec.NS);
      // The attribute has to go out before writeGraphics may start child elements.
      part.writeTextAttribute("type", getTypeName());
      writeGraphics((PortLabel) ev.getItem(), part, ev.getContext());
      part.writeEndElement();
      ev.setHandled(true);
    }
  }
}
