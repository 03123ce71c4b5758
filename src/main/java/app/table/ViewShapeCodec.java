package app.table;

import graphml.input.ParseContext;
import graphml.serializers.ShapeProvider;

/**
 * A realizer's shape part, by class name; read back through the ShapeProvider.
 */
public class ViewShapeCodec extends ViewObjectCodec {

  public ViewShapeCodec() {
    super("ViewShape", ShapePart.class);
  }

  Object provided(String name, ParseContext context) {
    ShapeProvider provider = (ShapeProvider) context.lookup(ShapeProvider.class);
    return provider == null ? null : provider.get(name);
  }
}
