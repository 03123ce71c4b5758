/*
 * Orders nodes by the column index of their mapped cell. A node without a cell uses defaultOrder
 * at its own index. Ties fall back to the node indices from indexMap, so nodes with distinct
 * indices never compare as equal.
 */
package app.layout.ordering;

import java.util.Comparator;

class CellOrderComparator implements Comparator {
	private app.base.Mapping cellMap;

	private app.base.Mapping indexMap;

	private int[] defaultOrder;

	CellOrderComparator(app.base.Mapping cellMap, app.base.Mapping indexMap, int[] defaultOrder) {
		this.cellMap = cellMap;
		this.indexMap = indexMap;
		this.defaultOrder = defaultOrder;
	}


	public int compare(Object node1, Object node2) {
		int index1 = indexMap.getInt(node1);
		int index2 = indexMap.getInt(node2);
		app.layout.grid.CellId cellId1 = (app.layout.grid.CellId) cellMap.get(node1);
		app.layout.grid.CellId cellId2 = (app.layout.grid.CellId) cellMap.get(node2);
		// The mapped index must lie within defaultOrder; for example, a node with no cell and
		// index 3 takes defaultOrder[3] as its position.
		final int pos1 = cellId1 != null ? cellId1.getColumn().getIndex() : defaultOrder[index1];
		final int pos2 = cellId2 != null ? cellId2.getColumn().getIndex() : defaultOrder[index2];
		int result = app.util.MathUtil.compare(pos1, pos2);
		if (result != 0) {
			return result;
		} 
			result = app.util.MathUtil.compare(index1, index2);
			return result;
		
	}
}
