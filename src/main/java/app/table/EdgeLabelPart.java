/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.table;

public interface EdgeLabelPart {}
