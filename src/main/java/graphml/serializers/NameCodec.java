package graphml.serializers;

import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.util.Locale;
import org.w3c.dom.Element;

/**
 * A constant of an enum, written as its name in lower case.
 */
class NameCodec extends ValueCodec {

  NameCodec(String name, Class type) {
    super(name, type);
  }

  protected void write(Object value, PortPart part) {
    part.writeTextAttribute("name", ((Enum) value).name().toLowerCase(Locale.ROOT));
  }

  protected Object read(Element e, ParseContext context) {
    return Enum.valueOf(type, e.getAttribute("name").toUpperCase(Locale.ROOT));
  }
}
