package app.table;

import graphml.input.ParseContext;
import graphml.serializers.StyleProvider;

/**
 * A realizer's style part, by class name; read back through the StyleProvider.
 */
public class ViewStyleCodec extends ViewObjectCodec {

  public ViewStyleCodec() {
    super("ViewStyle", StylePart.class);
  }

  Object provided(String name, ParseContext context) {
    StyleProvider provider = (StyleProvider) context.lookup(StyleProvider.class);
    return provider == null ? null : provider.get(name);
  }
}
