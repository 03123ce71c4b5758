/*
 * An empty interface in the parts package; it has no methods.
 */
package app.table.parts;

public interface BorderPart {}
