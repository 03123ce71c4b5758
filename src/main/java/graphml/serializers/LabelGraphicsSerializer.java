package graphml.serializers;

import app.table.NodeLabel;
import graphml.output.ContentPart;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.PortPart;
import graphml.output.SerializationEvent;

/**
 * Writes a node label as a NodeLabel element: its configuration, its text, then its label model
 * and model parameter, each in an element of its own.
 */
public class LabelGraphicsSerializer implements ObjectSerializer {

  public void write(SerializationEvent ev) throws GraphMLWriteException {
    if (ev.getItem() instanceof NodeLabel) {
      PortPart part = ev.getWriter();
      part.writeStartElement("NodeLabel", ValueCodec.NS);
      writeLabelContent((NodeLabel) ev.getItem(), part, ev.getContext());
      part.writeEndElement();
      ev.setHandled(true);
    }
  }

  public void writeLabelContent(NodeLabel label, PortPart part, ContentPart cpart)
      throws GraphMLWriteException {
    part.writeTextAttribute("configuration", label.getConfiguration());
    part.writeText(label.getText());
    writeLabelModel(label, part, cpart);
  }

  /** The model and the parameter go to the serializers of the context; no model, nothing. */
  protected void writeLabelModel(NodeLabel label, PortPart part, ContentPart cpart)
      throws GraphMLWriteException {
    if (label.getLabelModel() != null) {
      ContentWriter content = new ContentWriter(cpart);
      part.writeStartElement("LabelModel", ValueCodec.NS);
      content.write(label.getLabelModel());
      part.writeEndElement();
      part.writeStartElement("ModelParameter", ValueCodec.NS);
      content.write(label.getModelParameter());
      part.writeEndElement();
    }
  }
}
