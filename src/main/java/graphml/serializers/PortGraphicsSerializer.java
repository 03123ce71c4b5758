/*
 * Writes a PortLabel's graphics under the portgraphics type name, as a Graphics element that
 * carries its configuration name and selection state.
 */
package graphml.serializers;

import app.table.PortLabel;
import graphml.output.ContentPart;
import graphml.output.PortPart;

/**
 * Serializes the graphics of objects of type
 * {@link PortLabel}.
 *
 */
public class PortGraphicsSerializer extends AbstractPortSerializer {

  protected String getTypeName() {
    return "portgraphics";
  }

  protected void writeGraphics(final PortLabel label, final PortPart part,
                               final ContentPart cpart) {
    part.writeStartElement("Graphics","http://www.yworks.com/xml/graphml");
    // The configuration name is written as text, and the selection flag as a typed attribute.
    part.writeTextAttribute("configuration",label.getConfiguration());
    part.writeAttribute("selected",label.isSelected());
    part.writeEndElement();
  }
}
