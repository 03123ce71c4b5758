package graphml.serializers;

import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;
import graphml.output.ObjectSerializer;
import graphml.output.PortPart;
import graphml.output.SerializationEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the values of one type as one element of the graphics namespace and reads that element
 * back.
 */
public abstract class ValueCodec implements ObjectSerializer, ObjectDeserializer {

  /** The namespace of the graphics elements. */
  public static final String NS = "http://www.yworks.com/xml/graphml";

  private final String name;
  protected final Class type;

  protected ValueCodec(String name, Class type) {
    this.name = name;
    this.type = type;
  }

  public void write(SerializationEvent ev) {
    if (accepts(ev.getItem())) {
      PortPart part = ev.getWriter();
      part.writeStartElement(name, NS);
      write(ev.getItem(), part);
      part.writeEndElement();
      ev.setHandled(true);
    }
  }

  public void deserialize(DeserializationEvent ev) throws GraphMLParseException {
    if (is(ev.getXmlNode(), name)) {
      ev.setResult(read((Element) ev.getXmlNode(), ev.getContext()));
    }
  }

  protected boolean accepts(Object item) {
    return type.isInstance(item);
  }

  /** Writes the value's attributes and content into its open element. */
  protected abstract void write(Object value, PortPart part);

  protected abstract Object read(Element e, ParseContext context) throws GraphMLParseException;

  /** Whether the node is the element with this local name in the graphics namespace. */
  public static boolean is(Node node, String name) {
    return name.equals(node.getLocalName()) && NS.equals(node.getNamespaceURI());
  }

  public static double number(Element e, String attribute) {
    return Double.parseDouble(e.getAttribute(attribute));
  }

  /** The text of the element's own text children. */
  public static String text(Element e) {
    StringBuilder text = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(n.getNodeValue());
      }
    }
    return text.toString();
  }
}
