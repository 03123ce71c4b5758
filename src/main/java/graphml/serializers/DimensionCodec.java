/*
 * Dimension element codec writing width and height as doubles.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import org.w3c.dom.Element;

class DimensionCodec extends ValueCodec {

  DimensionCodec() {
    super("Dimension", Dimension2D.class);
  }

  protected void write(Object value, PortPart part) {
    part.writeAttribute("width", ((Dimension2D) value).getWidth());
    part.writeAttribute("height", ((Dimension2D) value).getHeight());
  }

  protected Object read(Element e, ParseContext context) {
    // Any Dimension2D is written, but a java.awt.Dimension is read back; its setSize rounds up, so
    // a width of 2.5 returns as 3.
    Dimension d = new Dimension();
    d.setSize(number(e, "width"), number(e, "height"));
    return d;
  }
}
