package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A node realizer: the node's bounds and its labels.
 */
public class AppFlags {

  /** Never set, so the branches they guard do not run. */
  static boolean earlyExit;
  static boolean active;

  private double x;
  private double y;
  private double width;
  private double height;
  private final ArrayList labels = new ArrayList();

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public void setFrame(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** The number of labels. */
  public int size() {
    return labels.size();
  }

  public NodeLabel get(int index) {
    return (NodeLabel) labels.get(index);
  }

  public void add(NodeLabel label) {
    labels.add(label);
  }

  final ArrayList ports = new ArrayList();

  public void addPort(PortLabel port) {
    port.owner = this;
    ports.add(port);
  }

  public List getPorts() {
    return ports;
  }
}
