/*
 * Scores an image's sharpness, brightness and noise by running the ScriptC_memory RenderScript
 * kernel over it. The RenderScript context and script are created on the first getImageQuality
 * call and kept for later calls. Each score comes back through a one-element integer allocation
 * that the kernel fills and the host copies into an int array once the filter has run.
 */
package com.evrezo.platform.data.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Type;

import com.evrezo.platform.ScriptC_memory;
import com.evrezo.platform.data.managers.interfaces.IImageQualityManager;
import com.evrezo.platform.data.vos.ImageQualityVo;
import com.evrezo.platform.utils.BitmapUtil;

public class ImageQualityManager implements IImageQualityManager {
    private Context context;
    private RenderScript renderScript;
    /**
     * Bound to renderScript; both stay null until the first getImageQuality call.
     */
    private ScriptC_memory script;

    public ImageQualityManager(Context context) {
        this.context = context;
    }

    /**
     * Decodes a drawable resource as ARGB_8888.
     */
    private Bitmap loadBitmap(int resource) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(context.getResources(), resource, options);
    }

    @Override
    public ImageQualityVo getImageQuality(Bitmap inputBitmap) {
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
            script = new ScriptC_memory(renderScript);
        }

        // An image wider or taller than 1000 pixels goes through BitmapUtil.getResizedBitmap with
        // a 1000 × 1000 bound before analysis.
        if (inputBitmap.getWidth() > 1000 || inputBitmap.getHeight() > 1000) {
            inputBitmap = BitmapUtil.getResizedBitmap(inputBitmap, 1000, 1000);
        }
        // Target for the kernel's output pixels, matching the input bitmap's size.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        final int sizePatch = inputBitmap.getWidth() / 30;
        final int patchHeight = inputBitmap.getHeight() / 30;

        // Values
        Type.Builder helper = new Type.Builder(renderScript, Element.I32(renderScript));
        // Each score gets its own one-element Int32 allocation bound to the script before the
        // filter runs.
        helper.setX(1);
        Type t = helper.create();
        Allocation noise = Allocation.createTyped(renderScript, t);
        int[] noiseMemory = new int[1];
        script.set_noise(noise);
        helper = new Type.Builder(renderScript, Element.I32(renderScript));
        helper.setX(1);
        t = helper.create();
        Allocation sharpness = Allocation.createTyped(renderScript, t);
        int[] sharpnessMemory = new int[1];
        script.set_sharpness(sharpness);
        helper = new Type.Builder(renderScript, Element.I32(renderScript));
        helper.setX(1);
        t = helper.create();
        Allocation brightness = Allocation.createTyped(renderScript, t);
        int[] brightnessMemory = new int[1];
        script.set_brightness(brightness);

        //Allocate Input
        Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT | Allocation.USAGE_GRAPHICS_TEXTURE);
        // Output allocation shares the input's type so copyTo into outputBitmap matches in size
        // and format.
        final Allocation output = Allocation.createTyped(renderScript, input.getType());
        script.set_gIn(input);
        script.set_gOut(output);
        script.set_gScript(script);
        script.invoke_filter(30, 30);
        output.copyTo(outputBitmap);
        // Scores are read back only after invoke_filter has run; each int[1] then holds one value.
        sharpness.copyTo(sharpnessMemory);
        brightness.copyTo(brightnessMemory);
        noise.copyTo(noiseMemory);
        // Allocations are released on every call; renderScript and script are kept for reuse.
        sharpness.destroy();
        brightness.destroy();
        noise.destroy();
        input.destroy();
        output.destroy();
        System.gc();
        return new ImageQualityVo(sharpnessMemory[0], brightnessMemory[0], noiseMemory[0]);
    }
}
