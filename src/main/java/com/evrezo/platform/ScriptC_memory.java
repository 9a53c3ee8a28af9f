/*
 * Java binding to the RenderScript script resource "memory", which exposes six exported globals,
 * two invokable functions and one per-pixel kernel, all addressed by slot number. Each setter
 * pushes its value into the script slot with setVar and then caches it in a Java field, so the
 * matching getter returns it without asking the script. The invoke methods pack their two bounds
 * into an 8-byte FieldPacker and call the function by index. forEach_root first checks that both
 * allocations hold 4-component unsigned 8-bit elements of the same shape, then launches the
 * kernel.
 */
package com.evrezo.platform;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;
import android.support.v8.renderscript.Type;

public class ScriptC_memory extends ScriptC {
    private static final String __rs_resource_name = "memory";

    public ScriptC_memory(RenderScript rs) {
        // No bitcode is passed: the script's body runs as Java (MemoryKernel) behind the
        // RenderScript stand-in.
        super(rs, __rs_resource_name, null, null);
        // Of these elements, __U8_4 is the one forEach_root compares both allocations against.
        __ALLOCATION = Element.ALLOCATION(rs);
        __SCRIPT = Element.SCRIPT(rs);
        __U8_4 = Element.U8_4(rs);
    }

    private Element __ALLOCATION;
    private Element __SCRIPT;
    private Element __U8_4;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_SCRIPT;
    /**
     * Slot numbers 0 to 5 must follow the order of the script's exported globals, since setVar and
     * createFieldID name a variable only by this index.
     */
    private final static int mExportVarIdx_gIn = 0;
    private Allocation mExportVar_gIn;
    public Allocation get_gIn() {
        return mExportVar_gIn;
    }

    public Script.FieldID getFieldID_gIn() {
        return createFieldID(mExportVarIdx_gIn, null);
    }

    /**
     * Writes the script slot first, then the cached field. The method is synchronized so that two
     * setters cannot interleave between those two steps.
     */
    public synchronized void set_gIn(Allocation v) {
        setVar(mExportVarIdx_gIn, v);
        mExportVar_gIn = v;
    }

    private final static int mExportVarIdx_gOut = 1;
    private Allocation mExportVar_gOut;
    public Allocation get_gOut() {
        return mExportVar_gOut;
    }

    public Script.FieldID getFieldID_gOut() {
        return createFieldID(mExportVarIdx_gOut, null);
    }

    public synchronized void set_gOut(Allocation v) {
        setVar(mExportVarIdx_gOut, v);
        mExportVar_gOut = v;
    }

    private final static int mExportVarIdx_gScript = 2;
    private Script mExportVar_gScript;
    public Script get_gScript() {
        return mExportVar_gScript;
    }

    public Script.FieldID getFieldID_gScript() {
        return createFieldID(mExportVarIdx_gScript, null);
    }

    public synchronized void set_gScript(Script v) {
        setVar(mExportVarIdx_gScript, v);
        mExportVar_gScript = v;
    }

    private final static int mExportVarIdx_sharpness = 3;
    private Allocation mExportVar_sharpness;
    public Allocation get_sharpness() {
        return mExportVar_sharpness;
    }

    public Script.FieldID getFieldID_sharpness() {
        return createFieldID(mExportVarIdx_sharpness, null);
    }

    public synchronized void set_sharpness(Allocation v) {
        setVar(mExportVarIdx_sharpness, v);
        mExportVar_sharpness = v;
    }

    private final static int mExportVarIdx_brightness = 4;
    private Allocation mExportVar_brightness;
    public Allocation get_brightness() {
        return mExportVar_brightness;
    }

    public Script.FieldID getFieldID_brightness() {
        return createFieldID(mExportVarIdx_brightness, null);
    }

    public synchronized void set_brightness(Allocation v) {
        setVar(mExportVarIdx_brightness, v);
        mExportVar_brightness = v;
    }

    private final static int mExportVarIdx_noise = 5;
    private Allocation mExportVar_noise;
    public Allocation get_noise() {
        return mExportVar_noise;
    }

    public Script.FieldID getFieldID_noise() {
        return createFieldID(mExportVarIdx_noise, null);
    }

    public synchronized void set_noise(Allocation v) {
        setVar(mExportVarIdx_noise, v);
        mExportVar_noise = v;
    }

    private final static int mExportFuncIdx_getPixContrast = 0;
    public void invoke_getPixContrast(long xstart, long xend) {
        // Two addU32 calls of 4 bytes each fill the 8-byte packer exactly. addU32 takes a long so
        // that the unsigned range 0 to 4294967295 can be passed.
        FieldPacker getPixContrast_fp = new FieldPacker(8);
        getPixContrast_fp.addU32(xstart);
        getPixContrast_fp.addU32(xend);
        invoke(mExportFuncIdx_getPixContrast, getPixContrast_fp);
    }

    private final static int mExportFuncIdx_filter = 1;
    /**
     * Unlike getPixContrast, filter takes signed 32-bit bounds packed with addI32, so its
     * parameters are plain ints filling the same 8 bytes.
     */
    public void invoke_filter(int xstart, int xend) {
        FieldPacker filter_fp = new FieldPacker(4 + 4);
        filter_fp.addI32(xstart);
        filter_fp.addI32(xend);
        invoke(mExportFuncIdx_filter, filter_fp);
    }

    private final static int mExportForEachIdx_root = 0;
    public Script.KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 31, null, null);
    }

    /**
     * Passing null launch options runs the kernel over every cell of the allocations.
     */
    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Verify dimensions
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        // For example, a 640x480 input with a 640x480 output passes, but a 480x640 output fails on
        // the X check even though both counts are 307200.
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        // The null is the user-data packer, so root receives no extra per-launch arguments.
        forEach(mExportForEachIdx_root, ain, aout, null, sc);
    }

}
