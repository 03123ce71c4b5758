package app.table;

import graphml.input.GraphMLParseException;
import graphml.input.ParseContext;
import graphml.serializers.ResourceProvider;
import graphml.serializers.ValueCodec;

import org.w3c.dom.Element;

/**
 * Writes a view component by the name of its class and reads it back as the object the input's
 * provider gives for that name, else as a new instance of the class. This codec does the model
 * items (ResourceProvider); ViewStyleCodec and ViewShapeCodec the style and shape parts.
 */
public class ViewObjectCodec extends ValueCodec {

  public ViewObjectCodec() {
    this("ViewObject", ModelItem.class);
  }

  ViewObjectCodec(String name, Class type) {
    super(name, type);
  }

  protected void write(Object value, graphml.output.PortPart part) {
    part.writeTextAttribute("class", value.getClass().getName());
  }

  protected Object read(Element e, ParseContext context) throws GraphMLParseException {
    String name = e.getAttribute("class");
    Object value = provided(name, context);
    if (value != null) {
      return value;
    }
    try {
      Class c = Class.forName(name, false, getClass().getClassLoader());
      if (!type.isAssignableFrom(c)) {
        throw new GraphMLParseException(name + " is no " + type.getName());
      }
      return c.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException ex) {
      throw new GraphMLParseException("cannot create " + name, ex);
    }
  }

  /** The object the input's provider has under the name, or null. */
  Object provided(String name, ParseContext context) {
    ResourceProvider provider = (ResourceProvider) context.lookup(ResourceProvider.class);
    return provider == null ? null : provider.get(name);
  }
}
