package graphml.output;

/**
 * An item handed to the ObjectSerializers; the one that writes it sets it handled.
 */
public class SerializationEvent {

  private final Object item;
  private final PortPart writer;
  private final ContentPart context;
  private boolean handled;

  public SerializationEvent(Object item, PortPart writer, ContentPart context) {
    this.item = item;
    this.writer = writer;
    this.context = context;
  }

  public Object getItem() {
    return item;
  }

  public PortPart getWriter() {
    return writer;
  }

  public ContentPart getContext() {
    return context;
  }

  public boolean isHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }
}
