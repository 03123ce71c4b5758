/*
 * Method-free type stored in ModeConfig's modeBuilder field, one per mode.
 */
package app.table;

public interface ModeBuilder {}
