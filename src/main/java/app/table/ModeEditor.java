/*
 * Its only method, attach, passes an implementation a ModeHost and returns nothing.
 */
package app.table;

public interface ModeEditor {
  void attach(ModeHost host);
}
