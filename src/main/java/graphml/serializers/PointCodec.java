/*
 * Writes a Point2D as a Point element with x and y attributes, and reads it back as a
 * Point2D.Double whatever Point2D subclass was written.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.geom.Point2D;
import org.w3c.dom.Element;

class PointCodec extends ValueCodec {

  PointCodec() {
    super("Point", Point2D.class);
  }

  protected void write(Object value, PortPart part) {
    part.writeAttribute("x", ((Point2D) value).getX());
    part.writeAttribute("y", ((Point2D) value).getY());
  }

  protected Object read(Element e, ParseContext context) {
    return new Point2D.Double(number(e, "x"), number(e, "y"));
  }
}
