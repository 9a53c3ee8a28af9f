// Stand-in for RenderScript support's Type: an element type and X/Y dimensions (no Z, faces or
// mipmaps).
package android.support.v8.renderscript;

public class Type extends BaseObj {
    private final Element element;
    private final int x;
    private final int y;

    Type(RenderScript rs, Element element, int x, int y) {
        super(rs);
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public Element getElement() {
        return element;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return 0;
    }

    public boolean hasFaces() {
        return false;
    }

    public boolean hasMipmaps() {
        return false;
    }

    public int getCount() {
        return x * Math.max(y, 1);
    }

    public static class Builder {
        private final RenderScript rs;
        private final Element element;
        private int x = 1;
        private int y;

        public Builder(RenderScript rs, Element e) {
            this.rs = rs;
            this.element = e;
        }

        public Builder setX(int value) {
            if (value < 1) {
                throw new RSRuntimeException("Values of less than 1 for Dimension X are not valid.");
            }
            x = value;
            return this;
        }

        /**
         * This Builder has no setY or setZ, which RenderScript's Builder has, so every Type built
         * here is one-dimensional.
         */
        public Type create() {
            return new Type(rs, element, x, y);
        }
    }
}
