package graphml.serializers;

public class ArrowCodec extends NameCodec {

  /** The arrow heads an edge end can have. */
  public enum Arrow {
    NONE, STANDARD, DELTA, WHITE_DELTA, DIAMOND, WHITE_DIAMOND, SHORT, PLAIN, CIRCLE
  }

  ArrowCodec() {
    super("Arrow", Arrow.class);
  }
}
