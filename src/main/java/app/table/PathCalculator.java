/*
 * No members; ModeConfig keeps one in its pathCalculator field.
 */
package app.table;

public interface PathCalculator {}
