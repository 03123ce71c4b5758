/*
 * A package-private PathCalculator with an empty body that adds no members.
 */
package app.table;

class DefaultPathCalculator implements PathCalculator {}
