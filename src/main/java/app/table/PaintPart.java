/*
 * Empty interface; a class takes on no obligations by implementing it.
 */
package app.table;

public interface PaintPart {}
