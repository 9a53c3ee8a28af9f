// Stand-in for RenderScript support's RSRuntimeException: a RenderScript call failed.
package android.support.v8.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String string) {
        super(string);
    }
}
