/*
 * Has no methods; ViewObjectCodec only instantiates classes that are assignable to it.
 */
package app.table;

public interface ModelItem {}
