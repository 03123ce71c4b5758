/*
 * Reads a RotatedSliderEdgeLabelModel element of the graphics namespace into a
 * RotatedSliderLabelModel, and a RotatedSliderEdgeLabelModelParameter element into its parameter.
 * Numbers and flags are parsed from attributes. Any other element gets no result.
 */
package graphml.serializers;

import graph.layout.RotatedSliderLabelModel;
import graph.layout.RotatedSliderLabelModelParameter;
import graphml.input.DeserializationEvent;
import graphml.input.ObjectDeserializer;

import java.util.Arrays;
import java.util.List;
import org.w3c.dom.Element;

/**
 * Reads what RotatedSliderEdgeLabelModelSerializer writes; the mode may be a name or a number.
 */
class RotatedSliderEdgeLabelModelDeserializer implements ObjectDeserializer {

  /**
   * The mode names in the order of their byte codes, indices 0, 1 and 2.
   */
  private static final List MODES = Arrays.asList("center_slider", "side_slider", "single_side_slider");

  public void deserialize(DeserializationEvent ev) {
    Element e = (Element) ev.getXmlNode();
    if (ValueCodec.is(e, "RotatedSliderEdgeLabelModel")) {
      String mode = e.getAttribute("mode");
      // A known name becomes its index, so "side_slider" gives 1; anything else must parse as a
      // byte, such as "2".
      ev.setResult(new RotatedSliderLabelModel(
          MODES.contains(mode) ? (byte) MODES.indexOf(mode) : Byte.parseByte(mode),
          ValueCodec.number(e, "angle"), ValueCodec.number(e, "distance"),
          flag(e, "distanceRelativeToEdge"), flag(e, "autoRotationEnabled"), flag(e, "autoFlippingEnabled")));
    } else if (ValueCodec.is(e, "RotatedSliderEdgeLabelModelParameter")) {
      ev.setResult(new RotatedSliderLabelModelParameter(Integer.parseInt(e.getAttribute("segment")),
          ValueCodec.number(e, "ratio"), flag(e, "invertingSign")));
    }
  }

  /** A missing attribute is false. */
  private static boolean flag(Element e, String attribute) {
    // parseBoolean ignores case, so "TRUE" also reads as true, and any text other than true reads
    // as false.
    return Boolean.parseBoolean(e.getAttribute(attribute));
  }
}
