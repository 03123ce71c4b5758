package graphml.serializers;

import app.base.Attribute;
import app.base.NodeCursor;
import graphml.output.ContentPart;
import graphml.output.SerializationHandler;

/**
 * Tells the writer the nodes of each graph through the SerializationHandler bound under its
 * class (the grouping), if there is one.
 */
class GraphOutputHandler implements SerializationHandler {

  GraphOutputHandler(GraphMLIOHandler handler) {
  }

  public NodeCursor getNodes(ContentPart context, Attribute owner) {
    SerializationHandler grouping = (SerializationHandler) context.lookup(SerializationHandler.class);
    return grouping == null ? null : grouping.getNodes(context, owner);
  }
}
