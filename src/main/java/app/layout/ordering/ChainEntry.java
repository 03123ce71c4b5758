package app.layout.ordering;

/**
 * An immutable entry of a chain: a value, its target element, a weight and a fixed flag.
 * 
 */
class ChainEntry {
	private final ChainElement target;
	private final double weight;
	private final boolean fixed;
	private final double value;

	/**
	 * Nothing is validated: a null target, any weight and any value are stored as given and never
	 * change.
	 */
	ChainEntry(double value, ChainElement target, double weight, boolean fixed) {
		this.value = value;
		this.target = target;
		this.weight = weight;
		this.fixed = fixed;
	}

	public double getValue() {
		return value;
	}

	public boolean isFixed() {
		return fixed;
	}

	public ChainElement getTarget() {
		return target;
	}

	public double getWeight() {
		return weight;
	}
}
