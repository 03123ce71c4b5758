/*
 * Writes a list of strings as a StringList element with one Item child per string, and reads the
 * text of each Item child back into an ArrayList in order.
 */
package graphml.serializers;

import graphml.input.NodeUtil;
import graphml.input.ParseContext;
import graphml.output.PortPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Element;

/**
 * A list of strings, one Item element each.
 */
class StringListCodec extends ValueCodec {

  StringListCodec() {
    super("StringList", List.class);
  }

  /**
   * Narrows the base type check to lists whose every element is a String. An empty list qualifies,
   * while a list holding a null or a number is left to other serializers.
   */
  protected boolean accepts(Object item) {
    if (!(item instanceof List)) {
      return false;
    }
    for (Iterator it = ((List) item).iterator(); it.hasNext(); ) {
      if (!(it.next() instanceof String)) {
        return false;
      }
    }
    return true;
  }

  protected void write(Object value, PortPart part) {
    for (Iterator it = ((List) value).iterator(); it.hasNext(); ) {
      part.writeStartElement("Item", NS);
      part.writeText((String) it.next());
      part.writeEndElement();
    }
  }

  protected Object read(Element e, ParseContext context) {
    List list = new ArrayList();
    for (Iterator it = NodeUtil.children(e, "Item").iterator(); it.hasNext(); ) {
      // Only Item children count, and an empty Item gives the empty string.
      list.add(text((Element) it.next()));
    }
    return list;
  }
}
