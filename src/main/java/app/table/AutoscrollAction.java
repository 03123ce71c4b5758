package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * The autoscroll timer's action: each tick scrolls the scroller's view by the stored offset.
 */
class AutoscrollAction implements ActionListener {

  private final AutoScroller scroller;
  int dx;
  int dy;
  MouseEvent event;

  AutoscrollAction(AutoScroller scroller) {
    this.scroller = scroller;
  }

  public void actionPerformed(ActionEvent e) {
    AutoScroller.setAutoscrolling(true);
    scroller.view.scrollBy(dx, dy);
    AutoScroller.setAutoscrolling(false);
  }
}
