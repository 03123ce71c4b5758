package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base of the view modes: it works on the view that added it (GraphView.addViewMode) and hears
 * that view's mouse events.
 */
public class GraphViewerBase extends MouseAdapter {

  protected GraphView view;
  private boolean enabled = true;

  /**
   * A disabled mode ignores moves.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Table graphContext() {
    return view.getGraph();
  }

  /**
   * Lets a mode drop hits before it uses them; this one keeps all.
   */
  protected void filterHits(HitSet hits) {
  }

  public void mouseMoved(MouseEvent e) {
    if (enabled) mouseMoved(view.viewX + e.getX(), view.viewY + e.getY());
  }

  /**
   * The pointer moved to the world point (x, y).
   */
  public void mouseMoved(double x, double y) {
  }
}
