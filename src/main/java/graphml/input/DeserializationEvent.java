package graphml.input;

import org.w3c.dom.Node;

/**
 * An XML node handed to the ObjectDeserializers; the one that reads it sets the result.
 */
public class DeserializationEvent {

  private final Object source;
  private final ParseContext context;
  private final Node node;
  private final Class type;
  private boolean handled;
  private Object result;

  public DeserializationEvent(Object source, ParseContext context, Node node, Class type) {
    this.source = source;
    this.context = context;
    this.node = node;
    this.type = type;
  }

  public Object getSource() {
    return source;
  }

  public ParseContext getContext() {
    return context;
  }

  /** The element to read. */
  public Node getXmlNode() {
    return node;
  }

  /** The type the caller wants (may be Object.class). */
  public Class getType() {
    return type;
  }

  public boolean isHandled() {
    return handled;
  }

  public Object getResult() {
    return result;
  }

  /** Sets the result and marks the event handled. */
  public void setResult(Object result) {
    this.result = result;
    handled = true;
  }
}
