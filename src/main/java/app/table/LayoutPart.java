/*
 * Empty type with no methods; classes opt in simply by implementing it.
 */
package app.table;

public interface LayoutPart {}
