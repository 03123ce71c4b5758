package graphml.serializers;

import app.layout.TableGraphMLDeserializer;
import app.layout.TableGraphMLSerializer;
import app.table.Table;
import app.table.ViewObjectCodec;
import app.table.ViewShapeCodec;
import app.table.ViewStyleCodec;
import app.table.hierarchy.ElementGraph;
import app.base.BaseGraph;
import graphml.GraphMLHandler;
import graphml.SharedProvider;
import graphml.input.GraphElementCreator;
import graphml.input.GraphMLReader;
import graphml.input.InputHandler;
import graphml.output.GraphMLWriter;
import graphml.output.OutputHandler;
import graphml.output.SerializationHandler;
import graphml.output.WriteStrategy;

import java.util.LinkedList;
import java.util.List;

/**
 * GraphML I/O handler that registers the (de)serializers for rendered graphs.
 */
public class GraphMLIOHandler extends GraphMLHandler {
  /**
   * Both lists are kept newest first, because addSerializer and addDeserializer insert at index 0.
   */
  List serializers = new LinkedList();
  List deserializers = new LinkedList();

  /**
   * Adds the necessary serialization handlers to the output handler
   * for dealing with various attribute objects.
   *
   * @param context The context in which the output is currently performed.
   * @param handler The target output handler.
   */
  protected void addOutputBindings(final BaseGraph context, final GraphMLWriter handler)
  {
    // Base bindings are added first, then this handler's own lookups.
    super.addOutputBindings(context, handler);
    SerializationHandler serializationHandler =
        this.createSerializationHandler(context, handler);
    // The lookup is added only for a Table that has a grouping hierarchy, because
    // createSerializationHandler returns null otherwise.
    if (serializationHandler != null)
    {
      handler.addLookup(
          SerializationHandler.class,
          serializationHandler);
    }
    handler.addLookup(
        IdStrategy.class,
        new DefaultOutputProvider());
    // The same lookup type and provider type are also bound on the input side in
    // addInputBindings.
    handler.addLookup(
        SharedProvider.class,
        new DefaultSharedProvider());
  }

  /**
   * Creates an IOHandler-specific serialization handler to be added as
   * handler for the {@link SerializationHandler}s.
   *
   * @param context The context in which this output is currently performed.
   * @param handler The target output handler.
   */
  protected SerializationHandler createSerializationHandler(
      final BaseGraph context,
      final GraphMLWriter handler)
  {
    // Returns null for any other graph, or when the graph has no grouping support.
    if (context instanceof Table)
    {
      ElementGraph grouping =
          ElementGraph.of(context);
      if (grouping != null)
      {
        return new GroupingSerializationHandler(grouping,context);
      }
    }
    return null;
  }

  /**
   * Order: base serializers, then output handlers, then input handlers. An override of
   * registerBaseSerializers runs before the subclass's own field initializers.
   */
  public GraphMLIOHandler()
  {
    this.registerBaseSerializers();
    this.registerOutputHandlers();
    this.registerInputHandlers();
  }

  /**
   * Adds the necessary deserialization handlers to the input handler for
   * dealing with various attributes to the GraphML format.
   *
   * @param context The context in which this output is currently performed.
   * @param input   The target input handler.
   */
  protected void addInputHandlers(final BaseGraph context, final GraphMLReader input)
  {
    super.addInputHandlers(context, input);
    // Node, port, edge and graph data handlers are added only for a Table.
    if (context instanceof Table)
    {
      input.addInputHandler(this.createNodeInputHandler());
      input.addInputHandler(this.createPortInputHandler());
      input.addInputHandler(this.createEdgeInputHandler());
      input.addInputHandler(this.createGraphInputHandler());
    }
    // The data element handler is always added, after the other handlers.
    input.addInputHandler(this.createDataInputHandler());
  }

  /**
   * Creates the {@link InputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML input handler for graph data.
   */
  protected InputHandler createGraphInputHandler()
  {
    return new GraphDataInputHandler(this);
  }

  /**
   * Creates the {@link InputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML input handler for node data.
   */
  protected InputHandler createNodeInputHandler()
  {
    return new NodeDataInputHandler(this);
  }

  /**
   * Creates the {@link InputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML input handler for port data.
   */
  protected InputHandler createPortInputHandler()
  {
    return new PortDataInputHandler(this);
  }

  /**
   * Creates the {@link InputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML input handler for edge data.
   */
  protected InputHandler createEdgeInputHandler()
  {
    return new EdgeDataInputHandler(this);
  }

  /**
   * Creates the {@link InputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML input handler for data elements.
   */
  protected InputHandler createDataInputHandler()
  {
    return new DataElementInputHandler(this);
  }

  /**
   * Adds the necessary serialization handlers to the output handler
   * for dealing with various attribute objects.
   *
   * @param context The context in which the output is currently performed.
   * @param output  The target output handler.
   */
  protected void addOutputExtensions(final BaseGraph context, final GraphMLWriter output)
  {
    super.addOutputExtensions(context, output);
    // Node, edge label and node label output is added only for a Table.
    if (context instanceof Table)
    {
      output.addOutputHandler(this.createNodeOutput());
      output.addOutputHandler(this.createEdgeLabelOutput());
      output.addOutputHandler(this.createNodeLabelOutput());
    }
    // Layout output is always added, after the other handlers.
    output.addOutputHandler(this.createLayoutOutput());
  }

  /**
   * Creates the {@link OutputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML output handler which writes layout information.
   */
  protected OutputHandler createLayoutOutput()
  {
    return new LayoutOutputHandler(this);
  }


  /**
   * Creates the {@link OutputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML output handler which writes node label information.
   */
  protected OutputHandler createNodeLabelOutput()
  {
    return new NodeLabelOutputHandler(this);
  }

  /**
   * Creates the {@link OutputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML output handler which writes edge label information.
   */
  protected OutputHandler createEdgeLabelOutput()
  {
    return new EdgeLabelOutputHandler(this);
  }

  /**
   * Creates the {@link OutputHandler}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the GraphML output handler which writes node information.
   */
  protected OutputHandler createNodeOutput()
  {
    return new NodeRealizerSerializer();
  }

  /**
   * Adds the necessary serialization handlers to the output handler
   * for dealing with various attribute objects.
   *
   * @param context The context in which this output is currently performed.
   * @param output  The target output handler.
   */
  protected void addOutputSerializers(final BaseGraph context, final GraphMLWriter output)
  {
    super.addOutputSerializers(context, output);
    // This list mirrors addInputSerializers. Keep both in step so that every value written can be
    // read back.
    output.addSerializer(new PointCodec());
    output.addSerializer(new InsetsCodec());
    output.addSerializer(new ColorCodec());
    output.addSerializer(new FontCodec());
    output.addSerializer(new LineTypeCodec());
    output.addSerializer(new ArrowCodec());
    output.addSerializer(new ShapeTypeCodec());
    output.addSerializer(new DimensionCodec());
    output.addSerializer(new RectangleCodec());
    output.addSerializer(new IconCodec());
    output.addSerializer(new StringListCodec());
  }

  /**
   * Adds the necessary deserialization handlers to the input handler for
   * dealing with various attributes to the GraphML format.
   *
   * @param context The context in which this output is currently performed.
   * @param input The target input handler.
   */
  protected void addInputSerializers(final BaseGraph context, final GraphMLReader input)
  {
    super.addInputSerializers(context, input);
    // This list mirrors addOutputSerializers.
    input.addDeserializer(new PointCodec());
    input.addDeserializer(new InsetsCodec());
    input.addDeserializer(new ColorCodec());
    input.addDeserializer(new FontCodec());
    input.addDeserializer(new LineTypeCodec());
    input.addDeserializer(new ArrowCodec());
    input.addDeserializer(new ShapeTypeCodec());
    input.addDeserializer(new DimensionCodec());
    input.addDeserializer(new RectangleCodec());
    input.addDeserializer(new IconCodec());
    input.addDeserializer(new StringListCodec());
  }


  /**
   * Each handler here has a serializer counterpart at the same position in registerOutputHandlers.
   */
  private void registerInputHandlers() {
    super.registerInputHandler(new ViewObjectCodec());
    super.registerInputHandler(new LabelGraphicsDeserializer());
    super.registerInputHandler(new EdgeLabelGraphicsDeserializer());
    super.registerInputHandler(new NodeLabelModelDeserializer());
    super.registerInputHandler(new EdgeLabelModelDeserializer());
    super.registerInputHandler(new RotatedSliderEdgeLabelModelDeserializer());
    super.registerInputHandler(new FreeLabelModelDeserializer());
    super.registerInputHandler(new NodePortDeserializer());
    super.registerInputHandler(new TableGraphMLDeserializer());
    super.registerInputHandler(new ViewStyleCodec());
    super.registerInputHandler(new ViewShapeCodec());
    super.registerInputHandler(new NodeStyleDeserializer(this));
    super.registerInputHandler(new EdgeStyleDeserializer(this));
    super.registerInputHandler(new GroupStyleDeserializer(this));
    super.registerInputHandler(new TableStyleDeserializer(this));
  }

  /**
   * Register output handlers.
   */
  private void registerOutputHandlers() {
    super.registerOutputHandler(new ViewObjectCodec());
    super.registerOutputHandler(new LabelGraphicsSerializer());
    super.registerOutputHandler(new EdgeLabelGraphicsSerializer());
    super.registerOutputHandler(new NodeLabelModelSerializer());
    super.registerOutputHandler(new EdgeLabelModelSerializer());
    super.registerOutputHandler(new RotatedSliderEdgeLabelModelSerializer());
    super.registerOutputHandler(new FreeLabelModelSerializer());
    super.registerOutputHandler(new PortGraphicsSerializer());
    super.registerOutputHandler(new TableGraphMLSerializer());
    super.registerOutputHandler(new ViewStyleCodec());
    super.registerOutputHandler(new ViewShapeCodec());
    super.registerOutputHandler(new NodeStyleSerializer(this));
    super.registerOutputHandler(new EdgeStyleSerializer(this));
    super.registerOutputHandler(new GroupStyleSerializer(this));
    super.registerOutputHandler(new TableStyleSerializer(this));
  }

  /**
   * Adds the necessary deserialization handlers to the input handler for
   * dealing various attribute objects.
   *
   * @param context The context in which the input is currently performed.
   * @param input   The target input handler.
   */
  protected void addInputBindings(final BaseGraph context, final GraphMLReader input)
  {
    // Each reader gets new resolver and provider instances, so registered references do not carry
    // over between reads.
    super.addInputBindings(context, input);
    input.addLookup(
        ReferenceLookup.class,
        new ReferenceResolver());
    input.addLookup(
        ResourceProvider.class,
        new HandlerResourceProvider(this));
    input.addLookup(
        StyleProvider.class,
        new HandlerStyleProvider(this));
    input.addLookup(
        ShapeProvider.class,
        new HandlerShapeProvider(this));
    input.addLookup(
        ModelProvider.class,
        new HandlerModelProvider(this));
    input.addLookup(
        LabelAttributeHandler.class,
        new ConfigurationAttributeHandler(this));
    // Uses the same lookup type as the output binding in addOutputBindings.
    input.addLookup(
        SharedProvider.class,
        new DefaultSharedProvider());
  }

  /**
   * Adds the necessary serialization handlers to the output handler
   * for dealing various attribute objects.
   *
   * @param context The context in which the output is currently performed.
   * @param output  The target output handler.
   */
  protected void addGraphBindings(final BaseGraph context, final GraphMLWriter output) {
    super.addGraphBindings(context,output);
    // The graph output handler is appended after those added by the base class.
    output.getGraphHandlers().add(new GraphOutputHandler(this));
    output.addLookup(
        WriteStrategy.class,
        new DefaultWriteStrategy());
  }

  /**
   * Adds the graph handler of this GraphMLIOHandler to the input handler.
   *
   * @param context The context in which the input is currently performed.
   * @param input   The target input handler.
   */
  protected void addGraphInputBindings(final BaseGraph context, final GraphMLReader input)
  {
    super.addGraphInputBindings(context, input);
    input.getGraphHandlers().add(new GraphInputHandler(this));
  }


  protected void addInputProperties(final BaseGraph context, final GraphMLReader input)
  {
    super.addInputProperties(context, input);
    // Reading tolerates unknown realizers, resource errors and postprocessor errors instead of
    // failing. The keys must match exactly the property names the reader checks.
    input.setProperty(
        "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
    input.setProperty(
        "y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS", Boolean.TRUE);
    input.setProperty(
        "y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", Boolean.TRUE);
  }

  protected void addOutputProperties(final BaseGraph context, final GraphMLWriter output)
  {
    super.addOutputProperties(context, output);
    // Writing skips unknown realizers instead of failing.
    output.setProperty(
        "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
  }

  /**
   * Creates the appropriate {@link GraphElementCreator}
   * implementation to be used in this GraphMLIOHandler.
   *
   * @return the creator of the nodes and edges that are read into the given context.
   */
  protected GraphElementCreator createElementCreator(
      final GraphMLReader input, final BaseGraph context)
  {
    // A Table uses the grouping-aware creator when it has a grouping hierarchy and
    // ViewElementCreator otherwise. Any other graph uses the creator of the base class.
    if(context instanceof Table)
    {
      if(ElementGraph.of(context) != null)
      {
        return new GroupingElementCreator();
      }
      return new ViewElementCreator();
    }
    return super.createElementCreator(input, context);
  }


  protected void registerBaseSerializers() {
    // Because add methods prepend, the resulting serializer order is Map, List, Array, Enum,
    // ColorValue, String, Number, Boolean.
    this.addSerializer(new BooleanSerializer());
    this.addSerializer(new NumberSerializer());
    this.addSerializer(new StringSerializer());
    this.addSerializer(new ColorValueSerializer());
    this.addSerializer(new EnumSerializer());
    this.addSerializer(new ArraySerializer());
    this.addSerializer(new ListSerializer());
    this.addSerializer(new MapSerializer());

    this.addDeserializer(new BooleanDeserializer());
    this.addDeserializer(new NumberDeserializer());
    this.addDeserializer(new StringDeserializer());
    this.addDeserializer(new ColorValueDeserializer());
    this.addDeserializer(new ListDeserializer());
    this.addDeserializer(new MapDeserializer());
  }

  /**
   * Adds a serializer that deals with (de)serialization of
   * objects in the GraphML format.
   *
   * @param serializer The serializer that is responsible for certain
   *                   attribute objects.
   */
  public void addSerializer(final AttributeSerializer serializer)
  {
    // A null serializer is rejected before the list is touched.
    if (serializer == null)
    {
      throw new IllegalArgumentException("serializer may not be null");
    }
    // Inserting at index 0 puts the newest serializer ahead of all earlier ones.
    this.serializers.add(0, serializer);
  }

  /**
   * Adds a deserializer that deals with deserialization of
   * objects in the GraphML format.
   *
   * @param deserializer The deserializer that is responsible for certain
   *                   attribute objects.
   */
  public void addDeserializer(final AttributeDeserializer deserializer)
  {
    if (deserializer == null)
    {
      throw new IllegalArgumentException("serializer may not be null");
    }
    // Inserting at index 0 puts the newest deserializer ahead of all earlier ones.
    this.deserializers.add(0, deserializer);
  }

  /**
   * Removes a previously added serializer.
   *
   * @param serializer The serializer that is responsible for certain
   *                   attribute objects.
   */
  public void removeSerializer(final AttributeSerializer serializer)
  {
    // Removes only the first matching entry; removing one that is absent does nothing.
    this.serializers.remove(serializer);
  }

  /**
   * Removes a previously added deserializer.
   *
   * @param deserializer The deserializer that is responsible for certain
   *                   attribute objects.
   */
  public void removeDeserializer(final AttributeDeserializer deserializer)
  {
    // Removes only the first matching entry; removing one that is absent does nothing.
    this.deserializers.remove(deserializer);
  }

}
