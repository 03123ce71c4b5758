package graphml.serializers;

import app.base.Attribute;
import app.base.BaseGraph;
import graph.layout.Graph;
import graph.layout.NodeBounds;
import graphml.output.ContentPart;
import graphml.output.KeyAttribute;
import graphml.output.OutputHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Writes a plain value per node with the handler's base value converters: here the node's box
 * (x, y, width, height) in a layout graph, under the name "layout".
 */
class LayoutOutputHandler implements OutputHandler {

  private final GraphMLIOHandler handler;
  private final String name;
  private final Object sample;

  LayoutOutputHandler(GraphMLIOHandler handler) {
    this(handler, "layout", new ArrayList());
  }

  /** sample: a value of the kind written, which gives the key's attr.type. */
  LayoutOutputHandler(GraphMLIOHandler handler, String name, Object sample) {
    this.handler = handler;
    this.name = name;
    this.sample = sample;
  }

  public String getScope() {
    return "node";
  }

  public Collection getDataKeys() {
    AttributeSerializer s = serializer(sample);
    return Arrays.asList(new KeyAttribute("attr.name", null, name),
        new KeyAttribute("attr.type", null, s == null ? null : s.getType(sample)));
  }

  /** The value's text; null when the node has no value or no converter takes it. */
  public Object getValue(ContentPart context, Object item) {
    Object value = valueOf(context.getGraph(), (Attribute) item);
    AttributeSerializer s = serializer(value);
    return s == null ? null : s.toText(value);
  }

  public void writeValue(ContentPart context, Object text) {
    context.getWriter().writeText((String) text);
  }

  Object valueOf(BaseGraph graph, Attribute node) {
    if (!(graph instanceof Graph)) {
      return null;
    }
    NodeBounds box = ((Graph) graph).getNodeLayout(node);
    return Arrays.asList(box.getX(), box.getY(), box.getWidth(), box.getHeight());
  }

  /** The first converter that takes the value, newest first. */
  private AttributeSerializer serializer(Object value) {
    for (Iterator it = handler.serializers.iterator(); value != null && it.hasNext(); ) {
      AttributeSerializer s = (AttributeSerializer) it.next();
      if (s.accepts(value)) {
        return s;
      }
    }
    return null;
  }
}
