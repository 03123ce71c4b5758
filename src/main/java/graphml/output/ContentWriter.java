package graphml.output;

import java.util.Iterator;

/**
 * Writes an item with the first ObjectSerializer that handles it.
 */
public class ContentWriter extends ContentPart {

  public static final String IGNORE_UNKNOWN_REALIZERS =
      "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS";

  public ContentWriter(ContentPart parent) {
    super(parent);
  }

  /**
   * Items the bound WriteStrategy does not accept are skipped. An item no serializer handles is
   * skipped when IGNORE_UNKNOWN_REALIZERS is true, else it fails.
   */
  public void write(Object item) throws GraphMLWriteException {
    WriteStrategy strategy = (WriteStrategy) lookup(WriteStrategy.class);
    if (strategy != null && !strategy.accept(item)) return;
    SerializationEvent event = new SerializationEvent(item, getWriter(), this);
    for (Iterator it = getSerializers().iterator(); it.hasNext() && !event.isHandled(); ) {
      ((ObjectSerializer) it.next()).write(event);
    }
    if (!event.isHandled() && !Boolean.TRUE.equals(getProperty(IGNORE_UNKNOWN_REALIZERS))) {
      throw new GraphMLWriteException("no serializer for " + item);
    }
  }
}
