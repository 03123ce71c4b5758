/*
 * An edge label that adds the LayoutFactory that produced it and a ContentPart style. The style
 * starts as the one for code 0.
 */
package graph.layout;

import app.table.LongKeyNode;

public class EdgeLabel extends Label implements EdgeLabelLayout {

    private LayoutFactory factory;
    private ContentPart style = ContentPart.fromCode((byte) 0);
    private static final long seed = LongKeyNode.create(-4782266381364493381L, -1891952887281301525L, null).mix(240828675617280L);

    public LayoutFactory getFactory() {
        return this.factory;
    }

    public void setFactory(LayoutFactory factory) {
        this.factory = factory;
    }

    public void setStyleCode(byte styleCode) {
        this.style = ContentPart.fromCode(styleCode);
    }

    public byte getStyleCode() {
        // The code is rebuilt by OR-ing the style's placement and side bits rather than returning
        // a stored byte.
        return (byte) (style.getPlacementBits() | style.getSideBits());
    }

    /**
     * Rejects null with IllegalArgumentException.
     */
    public void setStyle(ContentPart style) {
        long stamp = seed ^ 0x3808a3bfdef1L;

        if (style == null) {
            throw new IllegalArgumentException("null");
        }

        this.style = style;
    }

    public ContentPart getStyle() {
        return this.style;
    }

}
