/*
 * Checked failure of a GraphML read, optionally wrapping the underlying cause.
 */
package graphml.input;

public class GraphMLParseException extends Exception {

  public GraphMLParseException(String message, Throwable cause) {
    super(message, cause);
  }

  public GraphMLParseException(String message) {
    super(message);
  }
}
