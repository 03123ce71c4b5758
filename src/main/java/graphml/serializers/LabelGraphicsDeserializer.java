package graphml.serializers;

import app.table.NodeLabel;
import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a NodeLabel element into a node label: its text, its configuration (through the
 * LabelAttributeHandler bound under its class) and its label model and parameter.
 */
class LabelGraphicsDeserializer implements ObjectDeserializer {

  public void deserialize(DeserializationEvent ev) throws GraphMLParseException {
    if (ValueCodec.is(ev.getXmlNode(), "NodeLabel")) {
      Element e = (Element) ev.getXmlNode();
      ParseContext context = ev.getContext();
      NodeLabel label = new NodeLabel(ValueCodec.text(e));
      LabelAttributeHandler attributes = (LabelAttributeHandler) context.lookup(LabelAttributeHandler.class);
      if (attributes != null) {
        attributes.applyConfiguration(label, e, context);
      }
      List model = NodeUtil.children(e, "LabelModel");
      if (!model.isEmpty()) {
        label.setLabelModel(read(context, model), read(context, NodeUtil.children(e, "ModelParameter")));
      }
      ev.setResult(label);
    }
  }

  /** The value in the first element of the list. */
  private static Object read(ParseContext context, List elements) throws GraphMLParseException {
    return elements.isEmpty() ? null
        : context.deserialize(context, ((Element) elements.get(0)).getFirstChild(), Object.class);
  }
}
