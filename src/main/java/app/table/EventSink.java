/*
 * A package-private interface with no methods, visible only within app.table.
 */
package app.table;

interface EventSink {}
