package app.table;

/**
 * A port's label: the name of its configuration and whether it is selected.
 */
public class PortLabel {

  private String configuration;
  private boolean selected;

  public String getConfiguration() {
    return configuration;
  }

  public void setConfiguration(String configuration) {
    this.configuration = configuration;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  AppFlags owner;
  double x;
  double y;

  /** The port's centre relative to its node's centre. */
  public void setOffset(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
