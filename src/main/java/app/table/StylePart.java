/*
 * Empty type; ViewStyleCodec only instantiates classes that implement it.
 */
package app.table;

public interface StylePart {}
