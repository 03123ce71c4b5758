package graph.layout;

/**
 * An edge label style. Of its code, bits 0-2 give the placement and bits 3-4 the side; the other
 * bits are dropped.
 */
public class ContentPart {

    private final int code;

    private ContentPart(int code) {
        this.code = code;
    }

    public static ContentPart fromCode(byte code) {
        return new ContentPart(code);
    }

    public int getPlacementBits() {
        return this.code & 0x07;
    }

    public int getSideBits() {
        return this.code & 0x18;
    }
}
