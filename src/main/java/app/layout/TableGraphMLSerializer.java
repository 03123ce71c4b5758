package app.layout;

import app.shape.Margin;
import app.table.NodeLabel;
import graphml.output.ContentPart;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.SerializationEvent;
import graphml.serializers.IdStrategy;
import graphml.serializers.NodeLabelSerializer;
import graphml.serializers.ValueCodec;

import java.util.Iterator;

/**
 *  Writes the columns and rows of a table realizer, each with its id, size, insets, labels and
 *  nested lanes, and the insets (Margin) of a table. The ids come from the IdStrategy of the
 *  context; the labels name their lane by that id.
 */
public class TableGraphMLSerializer implements ObjectSerializer
{
    public void write (SerializationEvent ev) throws GraphMLWriteException
    {
	if (ev.getItem() instanceof Margin)
	{
	    writeMargin((Margin) ev.getItem(), ev.getWriter());
	    ev.setHandled(true);
	}
	else if (ev.getItem() instanceof VNode)
	{
	    writeLane((VNode) ev.getItem(), ev.getWriter(), ev.getContext());
	    ev.setHandled(true);
	}
    }

    private static void writeLane (VNode lane, graphml.output.PortPart part, ContentPart context)
	throws GraphMLWriteException
    {
	boolean column = !(lane instanceof HNode);

	part.writeStartElement(column ? "Column" : "Row", ValueCodec.NS);
	part.writeTextAttribute("id", ((IdStrategy) context.lookup(IdStrategy.class)).getId(lane));
	part.writeAttribute("size", lane.getExtent());
	part.writeAttribute("minimumSize", lane.getMinimumSize());
	writeMargin(lane.getBounds(), part);

	NodeLabelSerializer labels = new NodeLabelSerializer(column);

	for (Iterator i = lane.getLabels().iterator(); i.hasNext(); )
	{
	    labels.writeNodeLabel((NodeLabel) i.next(), part, context);
	}

	for (Iterator i = lane.getChildren().iterator(); i.hasNext(); )
	{
	    writeLane((VNode) i.next(), part, context);
	}

	part.writeEndElement();
    }

    private static void writeMargin (Margin margin, graphml.output.PortPart part)
    {
	part.writeStartElement("Margin", ValueCodec.NS);
	part.writeAttribute("top", margin.top);
	part.writeAttribute("left", margin.left);
	part.writeAttribute("bottom", margin.bottom);
	part.writeAttribute("right", margin.right);
	part.writeEndElement();
    }
}
