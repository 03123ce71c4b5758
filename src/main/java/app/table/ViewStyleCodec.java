package app.table;

import graphml.serializers.StyleProvider;

/**
 * A realizer's style part, by class name; read back through the StyleProvider.
 */
public class ViewStyleCodec extends ViewObjectCodec {

  public ViewStyleCodec() {
    super("ViewStyle", StylePart.class, StyleProvider.class);
  }
}
