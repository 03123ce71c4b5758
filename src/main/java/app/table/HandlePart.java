/*
 * An empty interface: it carries no methods, only a type to implement.
 */
package app.table;

public interface HandlePart {}
