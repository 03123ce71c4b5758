package graphml.serializers;

import static org.junit.Assert.*;

import app.base.BaseGraph;
import app.table.PortLabel;
import graph.layout.RotatedSliderLabelModel;
import graph.layout.RotatedSliderLabelModelParameter;
import graphml.input.GraphMLReader;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.output.ContentWriter;
import graphml.output.GraphMLWriteException;
import graphml.output.GraphMLWriter;
import graphml.output.ObjectSerializer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.w3c.dom.Element;

public class SingleSerializersTest {

  /** Writes the items under a root element with the serializers (and ids); the root read back. */
  static Element write(Object[] serializers, IdStrategy ids, Object... items) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    GraphMLWriter w = new GraphMLWriter(new BaseGraph(), out);
    for (Object s : serializers) w.addSerializer((ObjectSerializer) s);
    w.addLookup(IdStrategy.class, ids);
    w.getWriter().writeStartElement("root", null);
    for (Object item : items) new ContentWriter(w).write(item);
    w.getWriter().writeEndElement();
    w.getWriter().flush();
    return NodeUtil.parse(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
  }

  /** Each child of root read with the deserializers. */
  static List read(Element root, Object... deserializers) throws Exception {
    GraphMLReader r = new GraphMLReader(new BaseGraph());
    for (Object d : deserializers) r.addDeserializer((ObjectDeserializer) d);
    List result = new ArrayList();
    for (Iterator it = NodeUtil.children(root, null).iterator(); it.hasNext(); ) {
      result.add(r.deserialize(r, (Element) it.next(), Object.class));
    }
    return result;
  }

  @Test
  public void valueCodecsWriteAndReadTheirValues() throws Exception {
    Object[] codecs = {new PointCodec(), new InsetsCodec(), new ColorCodec(), new FontCodec(),
        new LineTypeCodec(), new ArrowCodec(), new ShapeTypeCodec(), new DimensionCodec(),
        new RectangleCodec(), new IconCodec(), new StringListCodec()};
    List values = Arrays.asList(new Point2D.Double(1.5, -2), new Insets(1, 2, 3, 4),
        new Color(10, 20, 30, 40), new Font("Dialog", Font.BOLD, 13).deriveFont(12.5f),
        new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 4, new float[] {3, 1}, 0.5f),
        new BasicStroke(), ArrowCodec.Arrow.WHITE_DELTA, ShapeTypeCodec.ShapeType.ROUND_RECTANGLE,
        new Dimension(7, 9), new Rectangle2D.Double(1, 2, 3, 4), new URL("file:/icons/a.png"),
        Arrays.asList("a", "", "c d"));
    Element root = write(codecs, null, values.toArray());
    assertEquals(values, read(root, codecs));
    assertEquals(new Color(0x102030), ColorCodec.fromText("#102030"));
    try {
      write(codecs, null, Arrays.asList("a", Integer.valueOf(1)));
      fail("a list with a number is no string list");
    } catch (GraphMLWriteException expected) {
    }
  }

  private static String slider(Object o) {
    RotatedSliderLabelModel m = (RotatedSliderLabelModel) o;
    return m.getMode() + " " + m.getAngle() + " " + m.getDistance() + " " + m.isDistanceRelativeToEdge()
        + " " + m.isAutoRotationEnabled() + " " + m.isAutoFlippingEnabled();
  }

  @Test
  public void rotatedSliderModelAndParameterReadBackWithModeAsNameOrNumber() throws Exception {
    Object side = new RotatedSliderLabelModel((byte) 1, 0.5, 4, true, true, false);
    Object odd = new RotatedSliderLabelModel((byte) 5, -1, 0, false, false, true);
    Element root = write(new Object[] {new RotatedSliderEdgeLabelModelSerializer()}, null,
        side, odd, new RotatedSliderLabelModelParameter(2, 0.25, true));
    List elements = NodeUtil.children(root, null);
    assertEquals("side_slider", ((Element) elements.get(0)).getAttribute("mode"));
    assertEquals("5", ((Element) elements.get(1)).getAttribute("mode"));
    List back = read(root, new RotatedSliderEdgeLabelModelDeserializer());
    assertEquals(slider(side), slider(back.get(0)));
    assertEquals(slider(odd), slider(back.get(1)));
    RotatedSliderLabelModelParameter p = (RotatedSliderLabelModelParameter) back.get(2);
    assertEquals("2 0.25 true", p.getSegment() + " " + p.getRatio() + " " + p.isInvertingSign());
  }

  @Test
  public void portGraphicsWriteAndReadConfigurationAndSelection() throws Exception {
    PortLabel port = new PortLabel();
    port.setConfiguration("round");
    port.setSelected(true);
    Element root = write(new Object[] {new PortGraphicsSerializer()}, null, port, new PortLabel());
    assertEquals("portgraphics", ((Element) NodeUtil.children(root, null).get(0)).getAttribute("type"));
    List back = read(root, new NodePortDeserializer());
    PortLabel first = (PortLabel) back.get(0), second = (PortLabel) back.get(1);
    assertEquals("round true", first.getConfiguration() + " " + first.isSelected());
    assertEquals("null false", second.getConfiguration() + " " + second.isSelected());
  }
}
