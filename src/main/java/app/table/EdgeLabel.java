/*
 * Mutable text holder; GraphView.pick gives null or empty text no hit area.
 */
package app.table;

public class EdgeLabel {

  private String text;

  public EdgeLabel(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
