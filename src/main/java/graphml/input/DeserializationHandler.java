package graphml.input;

import app.base.Attribute;
import app.base.NodeCursor;

/**
 * The reader's graph handlers: told the nodes read into each nested graph.
 */
public interface DeserializationHandler {

  /** Called after a nested graph is read: owner holds it, nodes are its direct nodes (maybe none). */
  void setNodes(ParseContext context, Attribute owner, NodeCursor nodes);
}
