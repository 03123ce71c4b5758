package graphml.output;

import java.util.Collection;

/**
 * Writes one kind of &lt;data&gt;: one &lt;key&gt; for="scope" with the data keys as attributes,
 * and for each item of the scope with a value a &lt;data&gt; holding what writeValue writes.
 */
public interface OutputHandler {

  /** "node", "edge" or "graph". */
  String getScope();

  /** KeyAttributes of the &lt;key&gt; element. */
  Collection getDataKeys();

  /** The item's value, or null for no &lt;data&gt;. */
  Object getValue(ContentPart context, Object item);

  /** Writes the value inside the open &lt;data&gt; element, with context.getWriter(). */
  void writeValue(ContentPart context, Object value) throws GraphMLWriteException;
}
