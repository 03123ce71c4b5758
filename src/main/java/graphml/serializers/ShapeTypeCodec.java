package graphml.serializers;

public class ShapeTypeCodec extends NameCodec {

  /** The outlines a node can have. */
  public enum ShapeType {
    RECTANGLE, ROUND_RECTANGLE, ELLIPSE, TRIANGLE, DIAMOND, PARALLELOGRAM, TRAPEZOID, HEXAGON, OCTAGON
  }

  ShapeTypeCodec() {
    super("Shape", ShapeType.class);
  }
}
