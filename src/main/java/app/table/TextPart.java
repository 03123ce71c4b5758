/*
 * Declares no methods; it is a bare type with nothing to implement.
 */
package app.table;

public interface TextPart {}
