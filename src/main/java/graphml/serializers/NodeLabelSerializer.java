/*
 * Writes a row or column node label as a NodeLabel element in the GraphML namespace. Whether it
 * uses the row or the column model is fixed at construction. writeNodeLabel wraps the inherited
 * label content. writeLabelModel emits a LabelModel element holding the model's offset, then a
 * ModelParameter element whose id comes from the IdStrategy lookup.
 */
package graphml.serializers;

import app.layout.ColumnNodeLabelModel;
import app.layout.RowNodeLabelModel;
import app.table.NodeLabel;
import graphml.output.ContentPart;
import graphml.output.GraphMLWriteException;
import graphml.output.PortPart;

public final class NodeLabelSerializer extends LabelGraphicsSerializer
{
  /**
   * True selects the column elements and false the row ones. The label's model must be of the
   * matching type, or the casts below throw ClassCastException.
   */
  private final boolean isColumn;

  public NodeLabelSerializer(final boolean isColumn){
    this.isColumn = isColumn;
  }
  
  public void writeNodeLabel(final NodeLabel label,
      final PortPart part, final ContentPart cpart) throws GraphMLWriteException
  {
    part.writeStartElement("NodeLabel","http://www.yworks.com/xml/graphml");
    writeLabelContent(label,part,cpart);
    part.writeEndElement();
  }

  protected void writeLabelModel(final NodeLabel label, final PortPart part,
      final ContentPart cpart)
  {
    part.writeStartElement( "LabelModel", "http://www.yworks.com/xml/graphml");
    // Each branch nests exactly one model element, so the following end element closes LabelModel.
    if(this.isColumn)
    {
      part.writeStartElement("ColumnNodeLabelModel","http://www.yworks.com/xml/graphml");
      part.writeAttribute("offset", ((ColumnNodeLabelModel)label.getLabelModel()).getOffset());
      part.writeEndElement();
    }
    else
    {
      part.writeStartElement("RowNodeLabelModel","http://www.yworks.com/xml/graphml");
      part.writeAttribute("offset", ((RowNodeLabelModel)label.getLabelModel()).getOffset());
      part.writeEndElement();
    }
    part.writeEndElement();

    // The id written below identifies the label's column or row, not the label itself.
    IdStrategy strategy =
        (IdStrategy)cpart.lookup(IdStrategy.class);
    Object pdata = label.getModelParameter();

    part.writeStartElement( "ModelParameter" ,"http://www.yworks.com/xml/graphml");
    if(this.isColumn)
    {
      part.writeStartElement("ColumnNodeLabelModelParameter" ,"http://www.yworks.com/xml/graphml");
      part.writeTextAttribute("id", strategy.getId(ColumnNodeLabelModel.getColumn(label)));
      part.writeAttribute( "inside", ColumnNodeLabelModel.isInside(pdata));
      part.writeAttribute( "verticalPosition", ColumnNodeLabelModel.getVerticalPosition(pdata));
      part.writeEndElement();
      // This closes both the column parameter and the enclosing ModelParameter before returning,
      // which skips the row branch.
      part.writeEndElement();
      return;
    }
    part.writeStartElement("RowNodeLabelModelParameter","http://www.yworks.com/xml/graphml");
    part.writeTextAttribute("id", strategy.getId(RowNodeLabelModel.getRow(label)));
    part.writeAttribute( "inside", RowNodeLabelModel.isInside(pdata));
    part.writeAttribute( "horizontalPosition", RowNodeLabelModel.getHorizontalPosition(pdata));
    part.writeEndElement();

    // Closes ModelParameter.
    part.writeEndElement();
  }
}
