/*
 * Request for an alert dialog. builder() returns an AlertDialogEventBuilder, and the caller sets
 * values on it. build() then passes all twelve values to the protected constructor, which hands
 * them unchanged to DialogEventBase.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.utils.ICallBack;

/**
 * Request for an alert dialog, shown by ApplicationDialogHandler.
 */
public class AlertDialogEvent extends DialogEventBase {

    /**
     * Protected, so instances come from the builder or from subclasses rather than from direct
     * calls.
     */
    protected AlertDialogEvent(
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
     * Typed as the base builder, but the object it returns is always an AlertDialogEventBuilder.
     */
    public static DialogEventBuilder builder() {
        return new AlertDialogEventBuilder();
    }

    /**
     * Same defaults as DialogEventBuilder; build() makes an AlertDialogEvent.
     */
    public static class AlertDialogEventBuilder extends DialogEventBuilder {

        /**
         * Protected, so outside the package the builder is reached only through builder().
         */
        protected AlertDialogEventBuilder() {
        }

        @Override
        public AlertDialogEvent build() {
            // Arguments must follow the constructor's parameter order: htmlMsg fills htmlMessage,
            // and the two CallBack fields fill the callback parameters.
            return new AlertDialogEvent(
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
