// Part of the RenderScript stand-in (no library class): the Java body of a script. Slots are the
// script's exported function and kernel indices; vars are its global variables by index.
package android.support.v8.renderscript;

public interface JavaKernel {
    void invoke(int slot, byte[] args, BaseObj[] vars);

    void forEach(int slot, Allocation in, Allocation out, BaseObj[] vars);
}
