/*
 * Paints in two passes: background first, then foreground on top.
 */
package app.table;

import java.awt.Graphics2D;

class OverlayPainter extends OverlayBase {
    void paint(Graphics2D g2d) {
        this.paintBackground(g2d);
        this.paintForeground(g2d);
    }
}
