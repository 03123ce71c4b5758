/*
 * Declares no methods; distinct from the graphml output ContentPart type.
 */
package app.table;

public interface ContentPart {}
