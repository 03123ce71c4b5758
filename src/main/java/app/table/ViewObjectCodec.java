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

  private final Class providerKey;

  public ViewObjectCodec() {
    this("ViewObject", ModelItem.class, ResourceProvider.class);
  }

  /** providerKey: the key of the input's provider for this codec's objects. */
  ViewObjectCodec(String name, Class type, Class providerKey) {
    super(name, type);
    this.providerKey = providerKey;
  }

  protected void write(Object value, graphml.output.PortPart part) {
    part.writeTextAttribute("class", value.getClass().getName());
  }

  protected Object read(Element e, ParseContext context) throws GraphMLParseException {
    String name = e.getAttribute("class");
    ResourceProvider provider = (ResourceProvider) context.lookup(providerKey);
    Object value = provider == null ? null : provider.get(name);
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
}
