/*
 * A package-private BendHandler with an empty body, since the interface demands nothing.
 */
package app.table;

class DefaultBendHandler implements BendHandler {}
