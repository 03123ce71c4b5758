/*
 * Tests single serializers and deserializers outside a full graph: values are written under a
 * synthetic root element, parsed back into DOM, and each child element is deserialized with the
 * matching codecs. The cases cover simple value codecs, the rotated slider label model, port
 * graphics, table lanes whose labels refer to lanes by id, and a resolver that deserializes
 * registered elements by id and caches the result.
 */
package graphml.serializers;

import static org.junit.Assert.*;

import app.base.BaseGraph;
import app.layout.ColumnNodeLabelModel;
import app.layout.HNode;
import app.layout.PortPart;
import app.layout.RowNodeLabelModel;
import app.layout.TableGraphMLDeserializer;
import app.layout.TableGraphMLSerializer;
import app.layout.VNode;
import app.shape.Margin;
import app.table.NodeLabel;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.w3c.dom.Element;

public class SingleSerializersTest {

  /** Writes the items under a root element with the serializers (and ids); the root read back. */
  static Element write(Object[] serializers, IdStrategy ids, Object... items) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The writer needs a graph but writes none; only the serializers and the id strategy lookup
    // matter here.
    GraphMLWriter w = new GraphMLWriter(new BaseGraph(), out);
    for (Object s : serializers) w.addSerializer((ObjectSerializer) s);
    // ids may be null when the items need no id strategy.
    w.addLookup(IdStrategy.class, ids);
    // A synthetic root with no namespace holds all the items, so the output is a single document.
    w.getWriter().writeStartElement("root", null);
    for (Object item : items) new ContentWriter(w).write(item);
    w.getWriter().writeEndElement();
    // Flushes the XML writer so the buffer holds the complete document before parsing.
    w.getWriter().flush();
    return NodeUtil.parse(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
  }

  /** Each child of root read with the deserializers. */
  static List read(Element root, Object... deserializers) throws Exception {
    GraphMLReader r = new GraphMLReader(new BaseGraph());
    for (Object d : deserializers) r.addDeserializer((ObjectDeserializer) d);
    List result = new ArrayList();
    for (Iterator it = NodeUtil.children(root, null).iterator(); it.hasNext(); ) {
      // Each child is read as Object, so the deserializer is chosen by the element alone.
      result.add(r.deserialize(r, (Element) it.next(), Object.class));
    }
    return result;
  }

  @Test
  public void valueCodecsWriteAndReadTheirValues() throws Exception {
    Object[] codecs = {new PointCodec(), new InsetsCodec(), new ColorCodec(), new FontCodec(),
        new LineTypeCodec(), new ArrowCodec(), new ShapeTypeCodec(), new DimensionCodec(),
        new RectangleCodec(), new IconCodec(), new StringListCodec()};
    // The values include a point with a negative coordinate, a color with alpha, a font with a
    // fractional size, a dashed stroke and a default stroke, and a list holding an empty string
    // and a string with a space.
    List values = Arrays.asList(new Point2D.Double(1.5, -2), new Insets(1, 2, 3, 4),
        new Color(10, 20, 30, 40), new Font("Dialog", Font.BOLD, 13).deriveFont(12.5f),
        new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 4, new float[] {3, 1}, 0.5f),
        new BasicStroke(), ArrowCodec.Arrow.WHITE_DELTA, ShapeTypeCodec.ShapeType.ROUND_RECTANGLE,
        new Dimension(7, 9), new Rectangle2D.Double(1, 2, 3, 4), new URL("file:/icons/a.png"),
        Arrays.asList("a", "", "c d"));
    Element root = write(codecs, null, values.toArray());
    // Every value reads back equal to the one written, in the same order.
    assertEquals(values, read(root, codecs));
    // A six-digit hex color parses equal to new Color(0x102030), which is fully opaque.
    assertEquals(new Color(0x102030), ColorCodec.fromText("#102030"));
    try {
      // Writing a list that holds a number fails with GraphMLWriteException instead of being
      // skipped.
      write(codecs, null, Arrays.asList("a", Integer.valueOf(1)));
      fail("a list with a number is no string list");
    } catch (GraphMLWriteException expected) {
    }
  }

  /**
   * Joins a model's six settings into one string so two models can be compared.
   */
  private static String slider(Object o) {
    RotatedSliderLabelModel m = (RotatedSliderLabelModel) o;
    return m.getMode() + " " + m.getAngle() + " " + m.getDistance() + " " + m.isDistanceRelativeToEdge()
        + " " + m.isAutoRotationEnabled() + " " + m.isAutoFlippingEnabled();
  }

  @Test
  public void rotatedSliderModelAndParameterReadBackWithModeAsNameOrNumber() throws Exception {
    // Mode 1 is written by name and mode 5 by number, as the next assertions fix.
    Object side = new RotatedSliderLabelModel((byte) 1, 0.5, 4, true, true, false);
    Object odd = new RotatedSliderLabelModel((byte) 5, -1, 0, false, false, true);
    Element root = write(new Object[] {new RotatedSliderEdgeLabelModelSerializer()}, null,
        side, odd, new RotatedSliderLabelModelParameter(2, 0.25, true));
    List elements = NodeUtil.children(root, null);
    assertEquals("side_slider", ((Element) elements.get(0)).getAttribute("mode"));
    // A mode without a name is written as its number, and reading accepts both forms.
    assertEquals("5", ((Element) elements.get(1)).getAttribute("mode"));
    List back = read(root, new RotatedSliderEdgeLabelModelDeserializer());
    assertEquals(slider(side), slider(back.get(0)));
    assertEquals(slider(odd), slider(back.get(1)));
    RotatedSliderLabelModelParameter p = (RotatedSliderLabelModelParameter) back.get(2);
    // The parameter's segment, ratio and sign flag survive the round trip.
    assertEquals("2 0.25 true", p.getSegment() + " " + p.getRatio() + " " + p.isInvertingSign());
  }

  @Test
  public void portGraphicsWriteAndReadConfigurationAndSelection() throws Exception {
    PortLabel port = new PortLabel();
    port.setConfiguration("round");
    port.setSelected(true);
    Element root = write(new Object[] {new PortGraphicsSerializer()}, null, port, new PortLabel());
    // The element is tagged with the type portgraphics.
    assertEquals("portgraphics", ((Element) NodeUtil.children(root, null).get(0)).getAttribute("type"));
    List back = read(root, new NodePortDeserializer());
    PortLabel first = (PortLabel) back.get(0), second = (PortLabel) back.get(1);
    assertEquals("round true", first.getConfiguration() + " " + first.isSelected());
    // A default port reads back with no configuration and not selected.
    assertEquals("null false", second.getConfiguration() + " " + second.isSelected());
  }

  @Test
  public void tableLaneLabelsWriteModelAndLaneIdAndReadBack() throws Exception {
    // The inner column is a child of the outer column, so the label's lane sits one level down.
    VNode column = new VNode(new Margin(0, 20, 0, 0), 40, 10), inner = new VNode(new Margin(0, 5, 0, 0), 30, 10);
    column.add(inner);
    HNode row = new HNode(new Margin(15, 0, 0, 0), 50, 20);
    NodeLabel c = new NodeLabel("A"), r = new NodeLabel("1");
    // The column label's parameter refers to the inner column and the row label's parameter refers
    // to the row; these lane references are written as ids.
    c.setLabelModel(new ColumnNodeLabelModel(2), ColumnNodeLabelModel.createParameter(inner, true, 0.5));
    inner.getLabels().add(c);
    r.setLabelModel(new RowNodeLabelModel(3), RowNodeLabelModel.createParameter(row, false, 0.25));
    row.getLabels().add(r);
    PortPart table = new PortPart(new Margin(1, 2, 3, 4));
    table.setFrame(10, 20, 100, 80);
    table.getColumns().add(column);
    table.getRows().add(row);
    HashMap ids = new HashMap();
    // The id strategy hands out lane0, lane1 and so on in the order objects are first asked about,
    // since ids.size() is taken before the new entry is added.
    Element root = write(new Object[] {new TableStyleSerializer(null), new TableGraphMLSerializer(),
        new RectangleCodec()}, o -> (String) ids.computeIfAbsent(o, k -> "lane" + ids.size()), table);
    // Each label model parameter carries the id that was given to its lane.
    assertEquals(ids.get(inner), ((Element) root.getElementsByTagNameNS(ValueCodec.NS,
        "ColumnNodeLabelModelParameter").item(0)).getAttribute("id"));
    assertEquals(ids.get(row), ((Element) root.getElementsByTagNameNS(ValueCodec.NS,
        "RowNodeLabelModelParameter").item(0)).getAttribute("id"));

    // Reading needs the matching table deserializers and the rectangle codec used for the frame.
    PortPart back = (PortPart) read(root, new TableStyleDeserializer(null), new TableGraphMLDeserializer(),
        new RectangleCodec()).get(0);
    VNode inner2 = (VNode) ((VNode) back.getColumns().get(0)).getChildren().get(0);
    HNode row2 = (HNode) back.getRows().get(0);
    NodeLabel c2 = (NodeLabel) inner2.getLabels().get(0), r2 = (NodeLabel) row2.getLabels().get(0);
    // The read labels point at the newly read lanes themselves.
    assertSame(inner2, ColumnNodeLabelModel.getColumn(c2));
    assertSame(row2, RowNodeLabelModel.getRow(r2));
    Object p = c2.getModelParameter(), q = r2.getModelParameter();
    assertEquals("A 2.0 true 0.5 1 3.0 false 0.25", c2.getText() + " "
        + ((ColumnNodeLabelModel) c2.getLabelModel()).getOffset() + " " + ColumnNodeLabelModel.isInside(p)
        + " " + ColumnNodeLabelModel.getVerticalPosition(p) + " " + r2.getText() + " "
        + ((RowNodeLabelModel) r2.getLabelModel()).getOffset() + " " + RowNodeLabelModel.isInside(q)
        + " " + RowNodeLabelModel.getHorizontalPosition(q));
    assertEquals("10.0 20.0 100.0 80.0 27.0 16.0 30.0", back.getX() + " " + back.getY() + " "
        + back.getWidth() + " " + back.getHeight() + " " + back.getStartY() + " " + back.getStartX()
        + " " + inner2.getExtent());
  }

  @Test
  public void referenceResolverResolvesARegisteredIdOnce() throws Exception {
    Font font = new Font("Serif", Font.PLAIN, 10);
    Element e = (Element) NodeUtil.children(write(new Object[] {new FontCodec()}, null, font), null).get(0);
    GraphMLReader context = new GraphMLReader(new BaseGraph());
    context.addDeserializer(new FontCodec());
    ReferenceResolver resolver = new ReferenceResolver();
    // The same element is registered under two ids.
    resolver.register("id1", e);
    resolver.register("id2", e);
    Object first = resolver.resolve("id1", new FontCodec(), Font.class, context);
    assertEquals(font, first);
    // A second resolve of id1 returns the cached object, even with no deserializer passed.
    assertSame(first, resolver.resolve("id1", null, Font.class, context));
    // id2 is resolved on its own and yields an equal but distinct font.
    Object second = resolver.resolve("id2", null, Font.class, context);
    assertEquals(font, second);
    assertNotSame(first, second);
    // An unregistered id resolves to null.
    assertNull(resolver.resolve("id3", new FontCodec(), Font.class, context));
  }
}
