/*
 * Passes every mouse wheel event unchanged to the GraphMouseController given at construction.
 */
package app.table;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class
  MouseWheelForwarder implements MouseWheelListener
{
  private final GraphMouseController control;

  MouseWheelForwarder(GraphMouseController  control)
  {
    this.control=control;
  }

  public void mouseWheelMoved(MouseWheelEvent  e) {
    control.mouseWheelMoved(e);
  }
}
