/*
 * Turns a GraphML element into a Margin or a tree of lanes; for any other element it sets no
 * result on the event. Each lane is built first and stored in an id map right away. Only then are
 * its labels and nested lanes read, in document order. So a label can name its own lane or any
 * lane read earlier in the same tree, and an id not yet read makes the lookup yield null.
 */
package app.layout;

import app.shape.Margin;
import app.table.NodeLabel;
import graphml.input.DeserializationEvent;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;
import graphml.serializers.LabelAttributeHandler;
import graphml.serializers.ValueCodec;

import java.util.HashMap;
import java.util.Iterator;
import org.w3c.dom.Element;

/**
 *  Reads what TableGraphMLSerializer writes: a column or a row with its nested lanes and labels,
 *  or a Margin. A label's parameter finds its lane by id among the lanes read before it.
 */
public class TableGraphMLDeserializer implements ObjectDeserializer
{
    public void deserialize (DeserializationEvent ev)
    {
	Element e = (Element) ev.getXmlNode();

	if (ValueCodec.is(e, "Margin"))
	{
	    ev.setResult(margin(e));
	}
	else if (ValueCodec.is(e, "Column") || ValueCodec.is(e, "Row"))
	{
	    // A fresh id map per top-level lane means label ids resolve only inside this one tree.
	    ev.setResult(lane(e, new HashMap(), ev.getContext()));
	}
    }

    private static Margin margin (Element e)
    {
	return new Margin(ValueCodec.number(e, "top"), ValueCodec.number(e, "left"),
			  ValueCodec.number(e, "bottom"), ValueCodec.number(e, "right"));
    }

    private static VNode lane (Element e, HashMap lanes, ParseContext context)
    {
	boolean column = "Column".equals(e.getLocalName());
	// The first Margin child element holds the lane's insets.
	Margin bounds = margin((Element) NodeUtil.children(e, "Margin").get(0));
	double size = ValueCodec.number(e, "size");
	double minimum = ValueCodec.number(e, "minimumSize");
	// A Row becomes an HNode, which the later cast to VNode shows is a VNode subtype.
	VNode lane = column ? new VNode(bounds, size, minimum) : new HNode(bounds, size, minimum);

	// Stored before the labels are read, so a label of this lane can find it by its own id.
	lanes.put(e.getAttribute("id"), lane);

	for (Iterator i = NodeUtil.children(e, "NodeLabel").iterator(); i.hasNext(); )
	{
	    lane.getLabels().add(label((Element) i.next(), column, lanes, context));
	}

	// Nested lanes are child elements of the same kind, Column in Column or Row in Row, read
	// recursively with the shared map.
	for (Iterator i = NodeUtil.children(e, e.getLocalName()).iterator(); i.hasNext(); )
	{
	    lane.add(lane((Element) i.next(), lanes, context));
	}

	return lane;
    }

    private static NodeLabel label (Element e, boolean column, HashMap lanes, ParseContext context)
    {
	NodeLabel label = new NodeLabel(ValueCodec.text(e));
	double offset = ValueCodec.number(inner(e, "LabelModel"), "offset");
	Element p = inner(e, "ModelParameter");
	VNode lane = (VNode) lanes.get(p.getAttribute("id"));
	// A missing attribute is an empty string in the DOM, and anything but "true" in any case
	// parses to false.
	boolean inside = Boolean.parseBoolean(p.getAttribute("inside"));

	if (column)
	{
	    label.setLabelModel(new ColumnNodeLabelModel(offset),
				ColumnNodeLabelModel.createParameter(lane, inside, ValueCodec.number(p, "verticalPosition")));
	}
	else
	{
	    label.setLabelModel(new RowNodeLabelModel(offset),
				RowNodeLabelModel.createParameter((HNode) lane, inside, ValueCodec.number(p, "horizontalPosition")));
	}

	// The handler is optional; without one the label keeps only its text and label model.
	LabelAttributeHandler attributes = (LabelAttributeHandler) context.lookup(LabelAttributeHandler.class);

	if (attributes != null)
	{
	    attributes.applyConfiguration(label, e, context);
	}

	return label;
    }

    /**
     * The element inside the child with that name.
     */
    private static Element inner (Element e, String child)
    {
	return (Element) NodeUtil.normalize(((Element) NodeUtil.children(e, child).get(0)).getFirstChild());
    }
}
