package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Paints over a view: the background fills the shape, the foreground draws its outline.
 */
class OverlayBase {

  Shape shape = new Rectangle();
  Color background = new Color(0, 0, 0, 32);
  Color foreground = Color.BLACK;

  public void paintBackground(Graphics2D g) {
    g.setColor(background);
    g.fill(shape);
  }

  public void paintForeground(Graphics2D g) {
    g.setColor(foreground);
    g.draw(shape);
  }
}
