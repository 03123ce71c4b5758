/*
 * Checked failure of a GraphML write, carrying only a message.
 */
package graphml.output;

public class GraphMLWriteException extends Exception {

  public GraphMLWriteException(String message) {
    super(message);
  }
}
