/*
 * An empty marker interface; implementing types gain no methods from it.
 */
package app.table;

public interface DecoratorPart {}
