package app.layout.ordering;

/**
 * Holds the preset cell of nodes.
 */
class NodeCellAssigner {
	app.base.Mapping nodeCell;
}
