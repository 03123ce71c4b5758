/*
 * Declares no methods; ModeConfig refers to one through its modeRouter field.
 */
package app.table;

public interface ModeRouter {}
