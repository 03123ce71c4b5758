package graphml.serializers;

import app.table.EdgeLabel;
import graphml.input.DeserializationEvent;
import graphml.input.ObjectDeserializer;

import org.w3c.dom.Element;

/**
 * Reads an EdgeLabel element into an edge label with its text.
 */
class EdgeLabelGraphicsDeserializer implements ObjectDeserializer {

  public void deserialize(DeserializationEvent ev) {
    if (ValueCodec.is(ev.getXmlNode(), "EdgeLabel")) {
      ev.setResult(new EdgeLabel(ValueCodec.text((Element) ev.getXmlNode())));
    }
  }
}
