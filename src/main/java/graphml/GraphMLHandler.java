package graphml;

import app.base.BaseGraph;
import graphml.input.GraphElementCreator;
import graphml.input.GraphMLParseException;
import graphml.input.GraphMLReader;
import graphml.input.ObjectDeserializer;
import graphml.output.GraphMLWriteException;
import graphml.output.GraphMLWriter;
import graphml.output.ObjectSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes and reads graphs as GraphML. Subclasses extend the protected hooks, which set up each
 * new GraphMLWriter or GraphMLReader in the order write and read call them.
 */
public class GraphMLHandler {

  private final List deserializers = new ArrayList();
  private final List serializers = new ArrayList();

  public void write(BaseGraph graph, OutputStream out) throws GraphMLWriteException {
    GraphMLWriter writer = new GraphMLWriter(graph, out);
    addOutputProperties(graph, writer);
    addOutputBindings(graph, writer);
    addOutputSerializers(graph, writer);
    addOutputExtensions(graph, writer);
    addGraphBindings(graph, writer);
    writer.write();
  }

  public void read(BaseGraph graph, InputStream in) throws GraphMLParseException {
    GraphMLReader reader = new GraphMLReader(graph);
    addInputProperties(graph, reader);
    addInputBindings(graph, reader);
    addInputSerializers(graph, reader);
    addInputHandlers(graph, reader);
    addGraphInputBindings(graph, reader);
    reader.read(in, createElementCreator(reader, graph));
  }

  /** Each reader gets the registered deserializers first, before those its hooks add. */
  public void registerInputHandler(ObjectDeserializer deserializer) {
    deserializers.add(deserializer);
  }

  /** Each writer gets the registered serializers first, before those its hooks add. */
  public void registerOutputHandler(ObjectSerializer serializer) {
    serializers.add(serializer);
  }

  /** Properties: setProperty. */
  protected void addOutputProperties(BaseGraph context, GraphMLWriter output) {
  }

  /** Lookups: addLookup. */
  protected void addOutputBindings(BaseGraph context, GraphMLWriter output) {
  }

  /** ObjectSerializers: addSerializer; here the registered ones. */
  protected void addOutputSerializers(BaseGraph context, GraphMLWriter output) {
    for (Iterator it = serializers.iterator(); it.hasNext(); ) {
      output.addSerializer((ObjectSerializer) it.next());
    }
  }

  /** OutputHandlers: addOutputHandler. */
  protected void addOutputExtensions(BaseGraph context, GraphMLWriter output) {
  }

  /** Graph handlers: getGraphHandlers().add. */
  protected void addGraphBindings(BaseGraph context, GraphMLWriter output) {
  }

  protected void addInputProperties(BaseGraph context, GraphMLReader input) {
  }

  protected void addInputBindings(BaseGraph context, GraphMLReader input) {
  }

  /** ObjectDeserializers: addDeserializer; here the registered ones. */
  protected void addInputSerializers(BaseGraph context, GraphMLReader input) {
    for (Iterator it = deserializers.iterator(); it.hasNext(); ) {
      input.addDeserializer((ObjectDeserializer) it.next());
    }
  }

  /** InputHandlers: addInputHandler. */
  protected void addInputHandlers(BaseGraph context, GraphMLReader input) {
  }

  protected void addGraphInputBindings(BaseGraph context, GraphMLReader input) {
  }

  /** The creator of the read's nodes and edges; here plain ones. */
  protected GraphElementCreator createElementCreator(GraphMLReader input, BaseGraph context) {
    return new GraphElementCreator() {
    };
  }
}
