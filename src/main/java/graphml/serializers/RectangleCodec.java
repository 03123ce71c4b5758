/*
 * Writes a Rectangle2D as a Rectangle element with x, y, width and height attributes, and reads it
 * back as a Rectangle2D.Double. All four attributes are needed on input, because a missing one
 * makes parseDouble throw.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.geom.Rectangle2D;
import org.w3c.dom.Element;

class RectangleCodec extends ValueCodec {

  RectangleCodec() {
    super("Rectangle", Rectangle2D.class);
  }

  protected void write(Object value, PortPart part) {
    Rectangle2D r = (Rectangle2D) value;
    part.writeAttribute("x", r.getX());
    part.writeAttribute("y", r.getY());
    part.writeAttribute("width", r.getWidth());
    part.writeAttribute("height", r.getHeight());
  }

  protected Object read(Element e, ParseContext context) {
    return new Rectangle2D.Double(number(e, "x"), number(e, "y"), number(e, "width"), number(e, "height"));
  }
}
