/*
 * Declares no methods, so it places no demands on an implementing class.
 */
package app.table;

public interface NodePart {}
