/*
 * A member-free interface, usable only as a type to test for.
 */
package app.table;

public interface SelectionPart {}
