package graphml.serializers;

import graph.layout.RotatedSliderLabelModel;
import graph.layout.RotatedSliderLabelModelParameter;
import graphml.output.ContentPart;
import graphml.output.GraphMLWriteException;
import graphml.output.ObjectSerializer;
import graphml.output.PortPart;
import graphml.output.SerializationEvent;

/**
 * Implementation of {@link ObjectSerializer} that serializes
 * {@link RotatedSliderLabelModel} and
 * {@link RotatedSliderLabelModelParameter} data elements in the GraphML namespace.
 */
public class RotatedSliderEdgeLabelModelSerializer implements ObjectSerializer
{

  /**
   * Serializes the object in the specified context.
   */
  public void write(SerializationEvent context) throws GraphMLWriteException
  {
    // Items that are neither a slider model nor a slider parameter are left unhandled, so another
    // registered serializer can still write them.
    Object data = context.getItem();
    if (data instanceof RotatedSliderLabelModel)
    {
      writeSliderModel((RotatedSliderLabelModel)data,context.getWriter(),context.getContext());
      // The event is marked handled only after the element has been written, so an exception while
      // writing leaves it unhandled.
      context.setHandled(true);
    }
    else if (data instanceof RotatedSliderLabelModelParameter)
    {
      writeSliderParameter((RotatedSliderLabelModelParameter)data,context.getWriter(),context.getContext());
      context.setHandled(true);
    }
  }

  /**
   * Actually does the serialization of the
   * {@link RotatedSliderLabelModelParameter} data element in the
   * specified context.
   * @param parameter the parameter to be serialized.
   * @param part the {@link PortPart} to use for serialization.
   * @param cpart the {@link ContentPart} to use for
   * serialization.
   */
  protected void writeSliderParameter(
      final RotatedSliderLabelModelParameter parameter,
      final PortPart part,
      final ContentPart cpart) {
    part.writeStartElement("RotatedSliderEdgeLabelModelParameter","http://www.yworks.com/xml/graphml");
    part.writeAttribute("ratio",parameter.getRatio());
    part.writeAttribute("segment",parameter.getSegment());
    part.writeAttribute("invertingSign",parameter.isInvertingSign());
    part.writeEndElement();
  }

  /**
   * Actually does the serialization of the
   * {@link RotatedSliderLabelModel} data element in the
   * specified context.
   * @param model the model to be serialized.
   * @param part the {@link PortPart} to use for serialization.
   * @param cpart the {@link ContentPart} to use for
   * serialization.
   */
  protected void writeSliderModel(
      final RotatedSliderLabelModel model,
      final PortPart part,
      final ContentPart cpart) {
    part.writeStartElement("RotatedSliderEdgeLabelModel","http://www.yworks.com/xml/graphml");
    part.writeAttribute("angle",model.getAngle());
    part.writeAttribute("autoRotationEnabled",model.isAutoRotationEnabled());
    // This attribute is written only when it is true, so a missing attribute stands for false.
    if(model.isAutoFlippingEnabled()) {
      part.writeAttribute("autoFlippingEnabled",true);
    }
    part.writeAttribute("distance",model.getDistance());
    part.writeAttribute("distanceRelativeToEdge",model.isDistanceRelativeToEdge());
    // The mode is written as a name, not as the raw byte.
    part.writeTextAttribute("mode",sliderTypeName(model.getMode()));
    part.writeEndElement();
  }

  /**
   * Maps the mode byte to its name: 0, 1 and 2 get names, and any other value is written as its
   * decimal text, for example 5 becomes "5" and -1 becomes "-1".
   */
  private static String sliderTypeName(final byte sliderType) {
    switch(sliderType) {
      case 0:
        return "center_slider";
      case 1:
        return "side_slider";
      case 2:
        return "single_side_slider";
      default:
        return Byte.toString(sliderType);
    }
  }
}
