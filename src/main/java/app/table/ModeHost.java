package app.table;

/**
 * An edge realizer that works in a mode of its registry; it starts in the default mode.
 */
public class ModeHost extends EdgeList {

  private static final ModeRegistry registry = new ModeRegistry(null);

  private ModeConfig mode = registry.getDefaultMode();

  public static ModeRegistry getRegistry() {
    return registry;
  }

  static ModeConfig getMode(ModeHost host) {
    return host.mode;
  }

  static void setMode(ModeHost host, ModeConfig mode) {
    host.mode = mode;
  }

  /**
   * Called after the mode changed; a realizer that draws with the mode's components renews them here.
   */
  public void refresh() {
  }
}
