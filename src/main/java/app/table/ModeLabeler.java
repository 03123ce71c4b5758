/*
 * Method-free type; ModeConfig keeps an instance of it in modeLabeler.
 */
package app.table;

public interface ModeLabeler {}
