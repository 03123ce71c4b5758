package graphml.output;

import app.base.Attribute;
import app.base.NodeCursor;

/**
 * Tells the nodes of a (nested) graph. The writer's graph handlers are of this type; so is the
 * grouping handler bound under this class.
 */
public interface SerializationHandler {

  /**
   * The nodes of the graph nested in owner (owner null: the top graph); null when this handler
   * does not know (the top graph then holds all nodes, another node no graph).
   */
  NodeCursor getNodes(ContentPart context, Attribute owner);
}
