package graphml.serializers;

import app.base.Attribute;
import app.table.AppFlags;
import app.table.PortLabel;
import app.table.Table;
import graphml.input.GraphMLParseException;
import graphml.input.InputHandler;
import graphml.input.NodeUtil;
import graphml.input.ParseContext;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads a node's nodegraphics data into its realizer and its ports.
 */
class NodeDataInputHandler implements InputHandler {

  private final String scope;
  private final String type;

  NodeDataInputHandler(GraphMLIOHandler handler) {
    this("node", "nodegraphics");
  }

  /** Reads the data of the keys for the scope with this type attribute. */
  NodeDataInputHandler(String scope, String type) {
    this.scope = scope;
    this.type = type;
  }

  public boolean accepts(Element key) {
    return scope.equals(key.getAttribute("for")) && type.equals(key.getAttribute("yfiles.type"));
  }

  public void read(ParseContext context, Object item, Element key, Element data) throws GraphMLParseException {
    for (Iterator it = NodeUtil.children(data, null).iterator(); it.hasNext(); ) {
      Object value = context.deserialize(context, (Element) it.next(), Object.class);
      if (value != null) {
        apply((Table) context.getGraph(), item, value);
      }
    }
  }

  /** Puts the value read onto the item. */
  void apply(Table table, Object node, Object value) {
    if (value instanceof AppFlags) {
      table.setRealizer((Attribute) node, (AppFlags) value);
    } else if (value instanceof PortLabel) {
      table.getRealizer((Attribute) node).addPort((PortLabel) value);
    }
  }
}
