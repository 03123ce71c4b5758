/*
 * Maps a java.awt.BasicStroke to a LineType element and back. Width, end cap, line join and miter
 * limit are always written as attributes. The dash array and its phase are written only when the
 * stroke has dashes, so read builds a solid stroke with phase 0 when no dash attribute is present.
 */
package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.awt.BasicStroke;
import org.w3c.dom.Element;

/**
 * A line type: a BasicStroke with its width, ends, joins and dashes.
 */
class LineTypeCodec extends ValueCodec {

  LineTypeCodec() {
    super("LineType", BasicStroke.class);
  }

  protected void write(Object value, PortPart part) {
    BasicStroke s = (BasicStroke) value;
    part.writeAttribute("width", s.getLineWidth());
    part.writeAttribute("cap", s.getEndCap());
    part.writeAttribute("join", s.getLineJoin());
    part.writeAttribute("miterLimit", s.getMiterLimit());
    float[] dash = s.getDashArray();
    if (dash != null) {
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < dash.length; i++) {
        // Joins the dash lengths with single spaces, the form read splits on, so dashes {5, 3}
        // give "5.0 3.0".
        text.append(i == 0 ? "" : " ").append(dash[i]);
      }
      part.writeTextAttribute("dash", text.toString());
      part.writeAttribute("phase", s.getDashPhase());
    }
  }

  protected Object read(Element e, ParseContext context) {
    float[] dash = null;
    if (e.hasAttribute("dash")) {
      String[] parts = e.getAttribute("dash").split(" ");
      dash = new float[parts.length];
      for (int i = 0; i < parts.length; i++) {
        dash[i] = Float.parseFloat(parts[i]);
      }
    }
    // cap and join are parsed as ints and passed straight to the constructor, so they must be
    // BasicStroke's CAP_ and JOIN_ codes; phase is only read when there are dashes.
    return new BasicStroke((float) number(e, "width"), Integer.parseInt(e.getAttribute("cap")),
        Integer.parseInt(e.getAttribute("join")), (float) number(e, "miterLimit"), dash,
        dash == null ? 0 : (float) number(e, "phase"));
  }
}
