package app.table;

/**
 * A named edge mode: one component of each kind, null where the mode has none.
 */
final class ModeConfig {

  final String name;
  NodeStyle nodeStyle;
  EdgeStyle edgeStyle;
  LayoutStrategy layoutStrategy;
  ModeFactory modeFactory;
  ModeBuilder modeBuilder;
  PathCalculator pathCalculator;
  ModeConnector modeConnector;
  ModeViewer modeViewer;
  ModeLabeler modeLabeler;
  ModeSelector modeSelector;
  BendHandler bendHandler;
  ModeHandler modeHandler;
  ModeTooltipProvider tooltipProvider;
  ModeEditor modeEditor;
  ModeListener modeListener;
  ModeRouter modeRouter;

  ModeConfig(String name) {
    this.name = name;
  }
}
