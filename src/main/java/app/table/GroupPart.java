/*
 * Declares no methods; implementing it adds only a type that a check can test.
 */
package app.table;

public interface GroupPart {}
