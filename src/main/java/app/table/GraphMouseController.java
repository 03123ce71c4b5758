package app.table;

import java.awt.event.MouseWheelEvent;

/**
 * Handles the mouse for a view: the wheel scrolls it vertically by the wheel's units.
 */
class GraphMouseController {

  private final GraphView view;

  GraphMouseController(GraphView view) {
    this.view = view;
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    view.scrollBy(0, e.getUnitsToScroll());
  }
}
