package graphml.input;

import org.w3c.dom.Element;

/**
 * Reads one kind of &lt;data&gt;; each &lt;data&gt; goes to the first handler that accepts its key.
 */
public interface InputHandler {

  /** Whether this handler reads the data of the &lt;key&gt; element. */
  boolean accepts(Element key);

  /** Reads the &lt;data&gt; of the item: the node, edge or graph just read. */
  void read(ParseContext context, Object item, Element key, Element data) throws GraphMLParseException;
}
