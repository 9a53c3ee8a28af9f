/*
 * Immutable pair of a message and a flag that separates warnings from errors.
 */
package com.evrezo.platform.data.vos;

public class ErrorVo {

    String errorMsg;
    boolean warning;

    /**
     * isWarning is unboxed into a primitive, so passing null throws NullPointerException.
     */
    public ErrorVo(String errorMsg, Boolean isWarning) {
        this.errorMsg = errorMsg;
        this.warning = isWarning;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean getIsWarning() {
        return warning;
    }

    @Override
    public String toString() {
        return "ErrorVo" + "\n" +
                "errorMsg: " + errorMsg + "\n" +
                "isWarning: " + warning;
    }
}
