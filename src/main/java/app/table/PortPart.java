/*
 * An empty interface in this package, with no methods to implement.
 */
package app.table;

public interface PortPart {}
