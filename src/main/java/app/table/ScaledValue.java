/*
 * Holds a settable value and reports it multiplied by a factor fixed at construction, so 4 times
 * 0.5 gives 2.
 */
package app.table;

import app.util.Scalable;

final class ScaledValue implements Scalable
{
	private double value;
	private final double factor;

	public ScaledValue( final double factor )
	{
		this.factor = factor;
	}

	public double scaledValue()
	{
		return value * factor;
	}

	public void setValue( double v )
	{
		value = v;
	}
}
