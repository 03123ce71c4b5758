/*
 * Drives autoscrolling while the mouse is dragged over a graph view. mouseDragged turns a pointer
 * inside the source's autoscroll insets into a signed step, and autoscroll hands that step to a
 * shared action that a Swing timer fires while the step is nonzero. The other mouse handlers and
 * reset stop the timer.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class AutoScroller extends GraphViewerBase {

    private Timer                                       autoscrollTimer;
    /**
     * The timer fires this one object, so updating its fields changes a running scroll without
     * restarting the timer.
     */
    private AutoscrollAction                            autoscrollAction;
    /**
     * Static, so all instances share one value.
     */
    private static boolean                              autoscrolling  = false;

    public AutoScroller() {
        setEnabled(false);
        autoscrollAction = new AutoscrollAction(this);
    }

    Autoscroll
        getAutoscrollSource() 
    { 
        // Needs view to be set; the cast fails if the view's source does not implement Autoscroll.
        return (Autoscroll) view.getAutoscrollSource(); 
    }


    public void
        reset()
    {
        // The action is dropped only together with a non-null view; afterwards autoscroll returns
        // at once, since nothing here builds a new action.
        if (view != null) {
            view = null;
            autoscrollAction = null;
        }
        if (autoscrollTimer != null) {
            autoscrollTimer.stop();
            autoscrollTimer = null;
        }
    }



    public void
        autoscroll(int  dx,int  dy,MouseEvent  dropEvent)
    {
        if (autoscrollAction == null)
            return;

        // Any nonzero component starts or keeps scrolling; (0, 0) is the stop signal the other
        // mouse handlers send.
        boolean startTimer = (dx != 0) || (dy != 0);
        autoscrollAction.dx = dx;
        autoscrollAction.dy = dy;
        autoscrollAction.event = dropEvent;
        if (startTimer) {
            if (autoscrollTimer == null) {
                // Fires every 100 ms after a 200 ms first delay; with coalescing off, queued ticks
                // are each delivered.
                autoscrollTimer = new Timer(100, autoscrollAction);
                autoscrollTimer.setCoalesce(false);
                autoscrollTimer.setInitialDelay(200);
            }
            // A running timer already sees the new step, and restart would only push the next tick
            // back by the initial delay.
            if (autoscrollTimer.isRunning())
                return;
            autoscrollTimer.restart();
        }
        else if ((autoscrollTimer != null)
              && autoscrollTimer.isRunning()) {
            autoscrollTimer.stop();
        }
    }



    public void mouseExited(MouseEvent  e)   { autoscroll(0, 0, null); }
    public void mouseClicked(MouseEvent  e)  { autoscroll(0, 0, null); }
    public void mousePressed(MouseEvent  e)  { autoscroll(0, 0, null); }
    public void mouseReleased(MouseEvent  e) { autoscroll(0, 0, null); }

    public void
        mouseDragged(MouseEvent  dropEvent)
    {
        // Figure out which way (if any) we need to scroll,
        // if the user had dropped at the current coordinates.

        int px = dropEvent.getX();
        int py = dropEvent.getY();
        Dimension dim = view.getViewSize();

        int dx = 0;
        int dy = 0;
        Insets ins=getAutoscrollSource().getAutoscrollInsets();

        // Example: ins.left 20 and px 5 give dx -15; width 400, ins.right 20 and px 395 give dx
        // 395 - 380 = 15. A pointer outside every band gives (0, 0) and stops the timer.
        if (px < ins.left) {
            dx = px - ins.left;
        } else
            if (px > (dim.width - ins.right))
                dx = px - (dim.width - ins.right);
        if (py < ins.top) {
            dy = py - ins.top;
        } else
            if (py > (dim.height - ins.bottom))
                dy = py - (dim.height - ins.bottom);

        autoscroll(dx, dy, dropEvent); // start/stop autoscrolling
    }

    static boolean isAutoscrolling() { return autoscrolling; }
    static boolean setAutoscrolling(boolean  start) { return autoscrolling = start; }
}
