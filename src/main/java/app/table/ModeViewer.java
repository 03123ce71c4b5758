/*
 * Empty interface that serves as the type of ModeConfig.modeViewer.
 */
package app.table;

public interface ModeViewer {}
