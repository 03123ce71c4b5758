/*
 * Reads the data of any key that carries attr.type: the first deserializer in the handler's list
 * that takes the type turns the text into a value, which goes into the graph's property map under
 * the key's attr.name. On a layout Graph, a node value named layout also moves and sizes the node.
 */
package graphml.serializers;

import app.base.Attribute;
import app.base.BaseGraph;
import app.base.PropertyMap;
import graph.layout.Graph;
import graph.layout.NodeBounds;
import graphml.input.InputHandler;
import graphml.input.ParseContext;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads plain data values (keys with an attr.type) with the handler's base value converters into
 * the graph's keyed data under the key's attr.name; a layout graph also takes its node boxes
 * ("layout") back.
 */
class DataElementInputHandler implements InputHandler {

  private final GraphMLIOHandler handler;

  DataElementInputHandler(GraphMLIOHandler handler) {
    this.handler = handler;
  }

  public boolean accepts(Element key) {
    return key.hasAttribute("attr.type");
  }

  public void read(ParseContext context, Object item, Element key, Element data) {
    String type = key.getAttribute("attr.type");
    for (Iterator it = handler.deserializers.iterator(); it.hasNext(); ) {
      AttributeDeserializer d = (AttributeDeserializer) it.next();
      // If no deserializer takes the type, the value is dropped without error.
      if (d.accepts(type)) {
        put(context.getGraph(), key.getAttribute("attr.name"), item, d.fromText(type, data.getTextContent()));
        return;
      }
    }
  }

  private static void put(BaseGraph graph, String name, Object item, Object value) {
    PropertyMap values = (PropertyMap) graph.getMapping(name);
    if (values == null) {
      // The map is created on the first value of its name.
      graph.addMapping(name, values = graph.createPropertyMap());
    }
    values.put(item, value);
    if (graph instanceof Graph && item instanceof Attribute && "layout".equals(name)) {
      // The list items are cast to String: ["10", "20", "30", "40"] puts the node at 10, 20 with a
      // size of 30 by 40.
      List box = (List) value;
      NodeBounds bounds = ((Graph) graph).getNodeLayout((Attribute) item);
      bounds.setLocation(number(box, 0), number(box, 1));
      bounds.setSize(number(box, 2), number(box, 3));
    }
  }

  private static double number(List box, int i) {
    return Double.parseDouble((String) box.get(i));
  }
}
