package graphml.output;

/**
 * An extra attribute of a data key's &lt;key&gt; element; a null namespace gives a plain attribute.
 */
public class KeyAttribute {

  private final String name;
  private final String namespace;
  private final String value;

  public KeyAttribute(String name, String namespace, String value) {
    this.name = name;
    this.namespace = namespace;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getNamespace() {
    return namespace;
  }

  public String getValue() {
    return value;
  }
}
