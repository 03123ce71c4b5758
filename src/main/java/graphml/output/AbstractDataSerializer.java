package graphml.output;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An OutputHandler of node data: readRealizer gives a node's value, writeRealizer writes it.
 */
public abstract class AbstractDataSerializer implements OutputHandler {

  public String getScope() {
    return "node";
  }

  /** A new list on each call, so subclasses may add to it. */
  public Collection getDataKeys() {
    return new ArrayList();
  }

  public Object getValue(ContentPart context, Object item) {
    return readRealizer(context, item);
  }

  public void writeValue(ContentPart context, Object value) throws GraphMLWriteException {
    writeRealizer(context, value);
  }

  protected abstract void writeRealizer(ContentPart cpart, Object content) throws GraphMLWriteException;

  protected abstract Object readRealizer(ContentPart cpart, Object content);
}
