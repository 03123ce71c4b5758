package graphml.serializers;

import app.table.NodeLabel;
import graphml.input.ParseContext;

import org.w3c.dom.Node;

/**
 * Bound under this class on input: applies a label element's configuration to the label.
 */
public interface LabelAttributeHandler {

  void applyConfiguration(NodeLabel label, Node node, ParseContext context);
}
