package graphml.input;

import app.base.Attribute;
import app.base.Edge;
import org.w3c.dom.Element;

/**
 * Makes the graph's nodes and edges for &lt;node&gt; and &lt;edge&gt; elements; by default plain ones.
 */
public interface GraphElementCreator {

  /** owner: the node whose nested graph holds the element, null in the top graph. */
  default Attribute createNode(ParseContext context, Attribute owner, Element node) {
    return context.getGraph().createNode();
  }

  default Edge createEdge(ParseContext context, Attribute source, Attribute target, Element edge) {
    return context.getGraph().createEdge(source, target);
  }
}
