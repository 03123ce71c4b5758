package graphml.input;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NodeUtil {

  private NodeUtil() {
  }

  /** The first element at or after node among its siblings, or null. */
  public static Node normalize(Node node) {
    while (node != null && node.getNodeType() != Node.ELEMENT_NODE) node = node.getNextSibling();
    return node;
  }

  /** The element children with the local name (null: all), in document order. */
  public static List children(Node parent, String localName) {
    List result = new ArrayList();
    for (Node n = normalize(parent.getFirstChild()); n != null; n = normalize(n.getNextSibling())) {
      if (localName == null || localName.equals(n.getLocalName())) result.add((Element) n);
    }
    return result;
  }

  /** Parses namespace-aware. */
  public static Document parse(InputStream in) throws GraphMLParseException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(in);
    } catch (Exception e) {
      throw new GraphMLParseException("cannot parse GraphML", e);
    }
  }
}
