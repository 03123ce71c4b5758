/*
 * An interface with no members, typing ModeConfig's modeListener field.
 */
package app.table;

public interface ModeListener {}
