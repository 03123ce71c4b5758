/*
 * Empty type held by ModeConfig as its modeSelector component.
 */
package app.table;

public interface ModeSelector {}
