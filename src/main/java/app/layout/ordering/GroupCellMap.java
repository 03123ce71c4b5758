package app.layout.ordering;

/**
 * Maps each node to its cell, reading the owner's node cell map on every lookup, so later changes
 * to it show through.
 */
class GroupCellMap extends app.util.DataMapAdapter {
	private final app.base.PropertyMap node2IsGroupMap;
	private final app.layout.grid.CellId defaultCellId;
	private final NodeCellAssigner owner;

	GroupCellMap(NodeCellAssigner owner, app.base.PropertyMap node2IsGroupMap,
			app.layout.grid.CellId defaultCellId) {
		this.owner = owner;
		this.node2IsGroupMap = node2IsGroupMap;
		this.defaultCellId = defaultCellId;
	}

	/*
	 * Returns the preset cell of a node, or the default cell if there is none. Group nodes get no cell, unless their
	 * preset cell allows groups.
	 */
	public Object get(Object node) {
		if (owner.nodeCell != null && owner.nodeCell.get(node) != null) {
			app.layout.grid.CellId cellId = (app.layout.grid.CellId) owner.nodeCell.get(node);
			// A group node whose preset cell disallows groups gets null, as does any group node
			// without a preset cell.
			return node2IsGroupMap.getBool(node) && !cellId.allowsGroups() ? null : cellId;
		} else {
			return node2IsGroupMap.getBool(node) ? null : defaultCellId;
		}
	}
}
