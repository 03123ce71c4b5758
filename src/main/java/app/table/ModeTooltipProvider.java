/*
 * No methods; ModeConfig stores one under the field named tooltipProvider.
 */
package app.table;

public interface ModeTooltipProvider {}
