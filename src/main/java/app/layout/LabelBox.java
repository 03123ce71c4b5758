package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * A node label's box, relative to the node centre.
 */
public class LabelBox extends Rectangle2D.Double {

	public LabelBox(double x, double y, double width, double height) {
		super(x, y, width, height);
	}
}
