// Stand-in for RenderScript support's ScriptC: a compiled script. There is no bitcode runtime:
// the script's body is Java, the class "<Name>Kernel" (a JavaKernel) in the package of the ScriptC
// subclass, found by the script's resource name (e.g. "memory" -> MemoryKernel).
package android.support.v8.renderscript;

/**
 * Ignores both bitcode arrays, which RenderScript itself would load and run.
 */
public class ScriptC extends Script {

    protected ScriptC(RenderScript rs, String internalName, byte[] bitcode32, byte[] bitcode64) {
        super(rs);
        String kernelName = getClass().getPackage().getName() + "."
                + Character.toUpperCase(internalName.charAt(0)) + internalName.substring(1) + "Kernel";
        try {
            kernel = (JavaKernel) Class.forName(kernelName).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RSRuntimeException("Loading of ScriptC script failed.");
        }
    }
}
