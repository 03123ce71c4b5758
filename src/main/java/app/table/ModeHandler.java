/*
 * No methods of its own; used as the type of ModeConfig.modeHandler.
 */
package app.table;

public interface ModeHandler {}
