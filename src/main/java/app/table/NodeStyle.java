/*
 * Method-free type; ModeConfig's nodeStyle field holds one per mode.
 */
package app.table;

public interface NodeStyle {}
