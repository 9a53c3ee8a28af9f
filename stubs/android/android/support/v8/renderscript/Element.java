// Stand-in for RenderScript support's Element: the type of one cell of an allocation (the kinds
// the app uses: 32-bit int, four unsigned bytes, allocation and script references).
package android.support.v8.renderscript;

public class Element extends BaseObj {
    private final String kind;
    private final int bytes;

    private Element(RenderScript rs, String kind, int bytes) {
        super(rs);
        this.kind = kind;
        this.bytes = bytes;
    }

    /**
     * Makes a new Element on every call, while the library returns one cached per context.
     */
    public static Element I32(RenderScript rs) {
        return new Element(rs, "I32", 4);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(rs, "U8_4", 4);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element(rs, "ALLOCATION", 4);
    }

    public static Element SCRIPT(RenderScript rs) {
        return new Element(rs, "SCRIPT", 4);
    }

    public int getBytesSize() {
        return bytes;
    }

    public boolean isCompatible(Element e) {
        return this == e || (kind.equals(e.kind) && bytes == e.bytes);
    }
}
