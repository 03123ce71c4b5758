/*
 * Contract for a model that applies items it accepts, undoes and redoes them on request, and
 * notifies registered change listeners.
 */
package app.table;

import javax.swing.event.ChangeListener;

public interface
    UndoableModel
{
    boolean       canUndo();
    boolean       canRedo();
    boolean       accepts(ModelItem  item);
    void          undo();
    void          redo();
    void          apply(ModelItem  item);
    void          removeChangeListener(ChangeListener  listener);
    void          addChangeListener(ChangeListener  listener);

}
