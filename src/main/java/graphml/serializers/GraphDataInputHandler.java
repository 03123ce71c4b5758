package graphml.serializers;

import graphml.input.InputHandler;
import graphml.input.NodeUtil;
import graphml.input.ParseContext;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads typed graph data (keys with a type attribute): the shared objects in it, elements with
 * an id, are registered with the ReferenceLookup so that later references resolve to them.
 */
class GraphDataInputHandler implements InputHandler {

  GraphDataInputHandler(GraphMLIOHandler handler) {
  }

  public boolean accepts(Element key) {
    return "graph".equals(key.getAttribute("for")) && key.getAttribute("yfiles.type").length() > 0;
  }

  public void read(ParseContext context, Object item, Element key, Element data) {
    ReferenceLookup references = (ReferenceLookup) context.lookup(ReferenceLookup.class);
    Node shared = NodeUtil.normalize(data.getFirstChild());
    for (Iterator it = NodeUtil.children(shared != null ? shared : data, null).iterator(); references != null && it.hasNext(); ) {
      Element e = (Element) it.next();
      if (e.hasAttribute("id")) {
        references.register(e.getAttribute("id"), e);
      }
    }
  }
}
