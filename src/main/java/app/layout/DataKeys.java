package app.layout;

/**
 * Keys of the node maps a graph holds. LABEL_BOXES maps a node to its LabelBox array.
 */
public final class DataKeys {

	public static final Object LABEL_BOXES = new Object();

	private DataKeys() {
	}
}
