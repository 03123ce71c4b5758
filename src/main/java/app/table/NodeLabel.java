package app.table;

public class NodeLabel {

  private String text;

  public NodeLabel(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
