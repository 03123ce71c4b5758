/*
 * A marker interface with no methods, implemented by DefaultBendHandler.
 */
package app.table;

public interface BendHandler {}
