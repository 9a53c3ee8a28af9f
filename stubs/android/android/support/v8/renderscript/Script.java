// Stand-in for RenderScript support's Script: keeps the script's global variables by index and
// hands invocations and kernel launches to the Java body of the script (JavaKernel).
package android.support.v8.renderscript;

public class Script extends BaseObj {
    private final BaseObj[] vars = new BaseObj[64];
    JavaKernel kernel;

    Script(RenderScript rs) {
        super(rs);
    }

    public static final class FieldID {
        final int slot;

        FieldID(int slot) {
            this.slot = slot;
        }
    }

    public static final class KernelID {
        final int slot;

        KernelID(int slot) {
            this.slot = slot;
        }
    }

    public static final class LaunchOptions {
    }

    protected FieldID createFieldID(int slot, Element e) {
        return new FieldID(slot);
    }

    protected KernelID createKernelID(int slot, int sig, Element ein, Element eout) {
        return new KernelID(slot);
    }

    protected void setVar(int index, BaseObj o) {
        checkValid();
        vars[index] = o;
    }

    protected void invoke(int slot, FieldPacker v) {
        checkValid();
        kernel.invoke(slot, v == null ? new byte[0] : v.getData(), vars);
    }

    /**
     * Ignores v and sc here, while the library passes v to the kernel and limits the launch to sc.
     */
    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
        checkValid();
        kernel.forEach(slot, ain, aout, vars);
    }
}
