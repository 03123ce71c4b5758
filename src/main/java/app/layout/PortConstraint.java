package app.layout;

/**
 * Where an edge may touch its node; a strong constraint fixes the port.
 */
public class PortConstraint {

	private final boolean strong;

	public PortConstraint(boolean strong) {
		this.strong = strong;
	}

	public boolean isStrong() {
		return strong;
	}
}
