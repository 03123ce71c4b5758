/*
 * Reports whether an edge's label info exists and holds at least one label; a null label info
 * counts as false.
 */
package app.layout.ordering;

class HasLabelMap extends app.util.DataMapAdapter {

	private final LayoutDataProvider dataProvider;

	private final EdgeLabelSupport owner;

	HasLabelMap(EdgeLabelSupport owner, LayoutDataProvider dataProvider) {
		this.owner = owner;
		this.dataProvider = dataProvider;
	}

	public boolean getBool(Object obj) {
		final EdgeLabelInfo labelInfo = dataProvider
				.getEdgeData((app.base.Edge) obj).getLabelInfo();
		return labelInfo != null && labelInfo.getLabels().size() != 0;
	}
}
