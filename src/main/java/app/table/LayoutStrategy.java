/*
 * Method-free type; each ModeConfig holds one in its layoutStrategy field.
 */
package app.table;

public interface LayoutStrategy {}
