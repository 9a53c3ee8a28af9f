// Stand-in for RenderScript support's RenderScript: the context objects belong to; there is no
// native runtime, scripts run as Java (see ScriptC).
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    final Context context;

    private RenderScript(Context context) {
        this.context = context;
    }

    /**
     * Starts no native context, unlike the library.
     */
    public static RenderScript create(Context ctx) {
        return new RenderScript(ctx);
    }
}
