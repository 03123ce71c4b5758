package app.layout;

/**
 * Keys of the edge maps a graph holds: edge weights and edge labels.
 */
public final class GraphKeys {

	public static final Object WEIGHT = new Object();

	public static final Object LABEL = new Object();

	private GraphKeys() {
	}
}
