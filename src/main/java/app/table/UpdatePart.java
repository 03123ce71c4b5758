/*
 * One method, which takes the NodeRealizer to act on and returns nothing.
 */
package app.table;

public interface UpdatePart {
  void onConfigurationChanged(NodeRealizer realizer);
}
