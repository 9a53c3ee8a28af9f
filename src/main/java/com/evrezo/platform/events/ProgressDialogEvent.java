/*
 * Request for a progress dialog, made the same way as an alert dialog. builder() hands out a
 * ProgressDialogEventBuilder, and build() passes its twelve values to the protected constructor.
 * That constructor forwards them unchanged to DialogEventBase.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.utils.ICallBack;

/**
 * Request for a progress dialog, shown by ApplicationDialogHandler.
 */
public class ProgressDialogEvent extends DialogEventBase {

    /**
     * Protected, so callers get instances through the builder rather than by direct construction.
     */
    protected ProgressDialogEvent(
            String title,
            String message,
            String htmlMessage,
            int positiveButtonRes,
            int negativeButtonRes,
            boolean cancelable,
            boolean cancelableOnTouchOutside,
            String tag,
            Object okEvent,
            Object cancelEvent,
            ICallBack okCallback,
            ICallBack cancelCallback) {
        super(title, message, htmlMessage, positiveButtonRes, negativeButtonRes, cancelable,
                cancelableOnTouchOutside, tag, okEvent, cancelEvent, okCallback, cancelCallback);
    }

    /**
     * The return type is the base builder, but the object behind it is always a
     * ProgressDialogEventBuilder, so build() yields a ProgressDialogEvent.
     */
    public static DialogEventBuilder builder() {
        return new ProgressDialogEventBuilder();
    }

    /**
     * Same defaults as DialogEventBuilder; build() makes an ProgressDialogEvent.
     */
    public static class ProgressDialogEventBuilder extends DialogEventBuilder {

        /**
         * Protected, so code outside the package has to start from builder().
         */
        protected ProgressDialogEventBuilder() {
        }

        @Override
        public ProgressDialogEvent build() {
            // Each argument goes to the parameter in the same position: htmlMsg becomes
            // htmlMessage, and okCallBack and cancelCallBack become the callbacks.
            return new ProgressDialogEvent(
                    title,
                    message,
                    htmlMsg,
                    positiveButtonRes,
                    negativeButtonRes,
                    cancelable,
                    cancelableOnTouchOutside,
                    tag,
                    okEvent,
                    cancelEvent,
                    okCallBack,
                    cancelCallBack);
        }
    }
}
