package app.table;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Label configurations by name, each a map of parts; a label names the one it uses.
 */
public class ConfigurationManager {

  private final Map defaultConfiguration = new HashMap();
  private final Map configurations = new HashMap();

  /** A live, read-only view of the registered names. */
  public Collection getConfigurationNames() {
    return Collections.unmodifiableSet(configurations.keySet());
  }

  /** Not registered under any name. */
  public Map getDefaultConfiguration() {
    return defaultConfiguration;
  }

  /** Registers the configuration, replacing one of the same name. */
  public void addConfiguration(String name, Map configuration) {
    configurations.put(name, configuration);
  }
}
