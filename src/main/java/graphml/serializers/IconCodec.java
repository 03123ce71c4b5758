/*
 * Writes an icon's URL as an Icon element with one url attribute and parses it back on reading.
 */
package graphml.serializers;

import graphml.input.GraphMLParseException;
import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.net.MalformedURLException;
import java.net.URL;
import org.w3c.dom.Element;

/**
 * An icon, given by the URL of its image.
 */
class IconCodec extends ValueCodec {

  IconCodec() {
    super("Icon", URL.class);
  }

  protected void write(Object value, PortPart part) {
    part.writeTextAttribute("url", ((URL) value).toExternalForm());
  }

  protected Object read(Element e, ParseContext context) throws GraphMLParseException {
    try {
      return new URL(e.getAttribute("url"));
    } catch (MalformedURLException ex) {
      // Text that is no valid URL becomes a GraphMLParseException carrying the cause, so callers
      // see the parser's own checked error.
      throw new GraphMLParseException("bad icon url", ex);
    }
  }
}
