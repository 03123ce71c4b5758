package app.table;

/**
 * A node realizer whose parts come from a configuration of its registry; it starts with the
 * default configuration.
 */
public class NodeRealizer extends AppFlags {

  private static final RealizerRegistry registry = new RealizerRegistry(null);

  RealizerConfig configuration = registry.getDefaultConfiguration();

  public static RealizerRegistry getRegistry() {
    return registry;
  }

  /**
   * Called after the configuration changed; a realizer that draws with the parts renews them here.
   */
  public void refresh() {
  }

  /**
   * Called after refresh; a realizer that caches its drawing drops the cache here.
   */
  public void invalidate() {
  }
}
