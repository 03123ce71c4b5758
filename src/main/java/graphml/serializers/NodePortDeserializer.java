/*
 * Turns a Port element of the graphics namespace into a PortLabel, taking its settings from its
 * Graphics children; any other node leaves the event without a result.
 */
package graphml.serializers;

import app.table.PortLabel;
import graphml.input.DeserializationEvent;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;

import java.util.Iterator;
import org.w3c.dom.Element;

/**
 * Reads a Port element into a port label with the configuration and selection of its graphics.
 */
class NodePortDeserializer implements ObjectDeserializer {

  public void deserialize(DeserializationEvent ev) {
    if (ValueCodec.is(ev.getXmlNode(), "Port")) {
      PortLabel port = new PortLabel();
      // With several Graphics children, the last one sets selected, and the last one that has a
      // configuration attribute sets the configuration.
      for (Iterator it = NodeUtil.children(ev.getXmlNode(), "Graphics").iterator(); it.hasNext(); ) {
        Element graphics = (Element) it.next();
        if (graphics.hasAttribute("configuration")) {
          port.setConfiguration(graphics.getAttribute("configuration"));
        }
        // A missing selected attribute reads as false.
        port.setSelected(Boolean.parseBoolean(graphics.getAttribute("selected")));
      }
      ev.setResult(port);
    }
  }
}
