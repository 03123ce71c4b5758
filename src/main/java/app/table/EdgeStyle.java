/*
 * Declares no methods; it serves only as a type.
 */
package app.table;

public interface EdgeStyle {}
