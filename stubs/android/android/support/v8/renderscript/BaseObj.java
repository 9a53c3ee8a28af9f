// Stand-in for RenderScript support's BaseObj: an object of a RenderScript context that can be
// destroyed.
package android.support.v8.renderscript;

public class BaseObj {
    final RenderScript rs;
    private boolean destroyed;

    BaseObj(RenderScript rs) {
        this.rs = rs;
    }

    void checkValid() {
        if (destroyed) {
            throw new RSRuntimeException("using a destroyed object");
        }
    }

    /**
     * Only marks it; the library also frees native memory.
     */
    public void destroy() {
        destroyed = true;
    }
}
