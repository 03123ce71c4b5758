/*
 * Declares nothing; a ModeConfig refers to one through its modeConnector field.
 */
package app.table;

public interface ModeConnector {}
