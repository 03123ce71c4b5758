/*
 * Gives each edge a distance as a double: the distance from its label info, or the owner's default
 * distance when the edge has no label info.
 */
package app.layout.ordering;

class NodeSizeMap extends app.util.DataMapAdapter {
	private final LayoutDataProvider dataProvider;

	private final EdgeLabelSupport owner;

	NodeSizeMap(EdgeLabelSupport owner, LayoutDataProvider dataProvider) {
		this.owner = owner;
		this.dataProvider = dataProvider;
	}

	public double getDouble(Object obj) {
		final EdgeLabelInfo labelInfo = dataProvider.getEdgeData((app.base.Edge) obj).getLabelInfo();
		return labelInfo != null ? labelInfo.getDistance() : EdgeLabelSupport.getDefaultDistance(owner);
	}
}
