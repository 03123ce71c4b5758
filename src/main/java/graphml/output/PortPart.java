/*
 * Wraps one StAX XMLStreamWriter in a small writing API for elements, attributes and text, passing
 * each call through run so callers never see the checked XMLStreamException. writeStartDocument
 * must come first, since it records the namespace that needs no prefix; every attribute overload
 * ends in writeAttribute(KeyAttribute).
 */
package graphml.output;

import java.util.HashMap;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes XML elements. Null texts are skipped; stream errors are rethrown as IllegalStateException.
 */
public class PortPart {

  /**
   * Lets the lambdas throw XMLStreamException so that only run has to catch it.
   */
  private interface Op {
    void run() throws XMLStreamException;
  }

  private final XMLStreamWriter xml;
  /** Namespace to prefix, so that other namespaces get readable prefixes. */
  private final HashMap prefixes = new HashMap();
  /**
   * Null until writeStartDocument, so until then each non-null namespace the writer does not
   * already map gets an ns prefix.
   */
  private String defaultNamespace;

  public PortPart(XMLStreamWriter xml) {
    this.xml = xml;
  }

  private static void run(Op op) {
    try {
      op.run();
    } catch (XMLStreamException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the document; elements of the given namespace need no prefix. */
  void writeStartDocument(String defaultNamespace) {
    this.defaultNamespace = defaultNamespace;
    run(() -> {
      xml.writeStartDocument("UTF-8", "1.0");
      xml.setDefaultNamespace(defaultNamespace);
    });
  }

  public void writeStartElement(String localName, String namespace) {
    run(() -> {
      if (namespace == null) {
        xml.writeStartElement(localName);
        return;
      }
      if (!namespace.equals(defaultNamespace) && xml.getPrefix(namespace) == null) {
        // Prefixes follow first use: the map size is read before the new entry goes in, so the
        // first namespace gets ns0 and the next ns1, while a repeated namespace keeps its prefix.
        xml.setPrefix((String) prefixes.computeIfAbsent(namespace, k -> "ns" + prefixes.size()), namespace);
      }
      xml.writeStartElement(namespace, localName);
    });
  }

  public void writeEndElement() {
    run(xml::writeEndElement);
  }

  public void writeAttribute(String name, boolean value) {
    writeTextAttribute(name, String.valueOf(value));
  }

  public void writeAttribute(String name, int value) {
    writeTextAttribute(name, String.valueOf(value));
  }

  public void writeAttribute(String name, double value) {
    writeTextAttribute(name, String.valueOf(value));
  }

  public void writeTextAttribute(String name, String value) {
    writeAttribute(new KeyAttribute(name, null, value));
  }

  public void writeAttribute(KeyAttribute a) {
    // A null value writes no attribute at all rather than an empty one.
    if (a.getValue() != null) {
      run(() -> {
        if (a.getNamespace() == null) xml.writeAttribute(a.getName(), a.getValue());
        else xml.writeAttribute(a.getNamespace(), a.getName(), a.getValue());
      });
    }
  }

  public void writeText(String text) {
    if (text != null) run(() -> xml.writeCharacters(text));
  }

  public void flush() {
    run(xml::flush);
  }
}
