/*
 * Has no members, so implementing it costs a class nothing but the type.
 */
package app.table;

public interface LabelPart {}
