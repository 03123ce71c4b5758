/*
 * No methods; ViewShapeCodec only instantiates classes that implement this type.
 */
package app.table;

public interface ShapePart {}
