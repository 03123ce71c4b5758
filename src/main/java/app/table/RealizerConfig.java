package app.table;

import app.table.parts.BorderPart;

/**
 * Per-name holder of view collaborators. Only name is fixed at construction. Every other field is
 * assigned afterwards, by package code or, for legend, by any caller.
 */
public final class
    RealizerConfig
{
    final String              name;
    Viewport                  viewport;
    GridSettings              grid;
    Painter                   canvas;
    SelectionModel            selection;
    Inspector                 inspector;
    NodeRenderer              nodeRenderer;
    EdgeRenderer              edgeRenderer;
    ZoomModel                 zoomState;
    ToolbarModel              toolbar;
    GestureModel              gestureHandler;
    UndoStack                 undoStack;
    public BorderPart         legend;
    TooltipModel              tooltips;
    StatusBar                 statusBar;
    HistoryLog                historyLog;
    Preferences               preferences;
    Exporter                  exporter;


    RealizerConfig(String  n) { name = n; }
}
