/*
 * Empty interface that types the modeFactory field of each ModeConfig.
 */
package app.table;

public interface ModeFactory {}
