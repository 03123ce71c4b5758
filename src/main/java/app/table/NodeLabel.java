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

  private Object labelModel;
  private Object modelParameter;

  /** The model that places the label, for example a table's ColumnNodeLabelModel. */
  public Object getLabelModel() {
    return labelModel;
  }

  /** The label's position in its model. */
  public Object getModelParameter() {
    return modelParameter;
  }

  public void setLabelModel(Object model, Object parameter) {
    labelModel = model;
    modelParameter = parameter;
  }

  private static final ConfigurationManager configurations = new ConfigurationManager();
  private String configuration;

  public static ConfigurationManager getConfigurationManager() {
    return configurations;
  }

  public String getConfiguration() {
    return configuration;
  }

  /** @throws IllegalArgumentException if no configuration of that name is registered */
  public void setConfiguration(String name) {
    if (!configurations.getConfigurationNames().contains(name)) {
      throw new IllegalArgumentException("unknown label configuration: " + name);
    }
    configuration = name;
  }
}
