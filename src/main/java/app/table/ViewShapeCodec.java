package app.table;

import graphml.serializers.ShapeProvider;

/**
 * A realizer's shape part, by class name; read back through the ShapeProvider.
 */
public class ViewShapeCodec extends ViewObjectCodec {

  public ViewShapeCodec() {
    super("ViewShape", ShapePart.class, ShapeProvider.class);
  }
}
