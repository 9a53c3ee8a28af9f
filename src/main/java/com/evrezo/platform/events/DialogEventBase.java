/*
 * Describes a dialog as an event object that is posted on the default EventBus instead of being
 * shown directly. Callers get a DialogEventBuilder from builder(), set only the fields they need,
 * then call build() and send(), or call the builder's send(), which does both. Receivers read the
 * event through its getters. The has* methods report which of the optional ok and cancel events
 * and callbacks were supplied.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.utils.ICallBack;

import org.greenrobot.eventbus.EventBus;

public class DialogEventBase {

    /**
     * The constructor sets every field once; afterwards only tag, okEvent and cancelEvent have
     * setters.
     */
    protected String title;
    protected String message;
    protected String htmlMsg;
    /**
     * Button values are plain ints, and they stay 0 when the builder never sets them.
     */
    protected int positiveButtonRes;
    protected int negativeButtonRes;
    protected boolean cancelable;
    protected boolean cancelableOnTouchOutside;
    protected String tag;
    protected Object okEvent;
    protected ICallBack okCallback;
    protected Object cancelEvent;
    protected ICallBack cancelCallback;

    /**
     * Protected, so code outside the package that is not a subclass goes through builder(). The
     * arguments put both events before both callbacks, unlike the field order. Because okEvent and
     * cancelEvent are both Object, swapping them here or in build() would still compile and would
     * silently exchange the two.
     */
    protected DialogEventBase(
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
        this.title = title;
        this.message = message;
        this.htmlMsg = htmlMessage;
        this.positiveButtonRes = positiveButtonRes;
        this.negativeButtonRes = negativeButtonRes;
        this.cancelable = cancelable;
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        this.tag = tag;
        this.okEvent = okEvent;
        this.okCallback = okCallback;
        this.cancelEvent = cancelEvent;
        this.cancelCallback = cancelCallback;
    }

    public static DialogEventBuilder builder() {
        return new DialogEventBuilder();
    }

    public ICallBack getCancelCallback() {
        return cancelCallback;
    }

    public Object getCancelEvent() {
        return cancelEvent;
    }

    public String getHtmlMessage() {
        return htmlMsg;
    }

    public String getMessage() {
        return message;
    }

    public int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    public ICallBack getOkCallback() {
        return okCallback;
    }

    public Object getOkEvent() {
        return okEvent;
    }

    public int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The four has* checks are plain null tests, so a value explicitly set to null reads the same
     * as one that was never set.
     */
    public boolean hasCancelCallback() {
        return cancelCallback != null;
    }

    public boolean hasCancelEvent() {
        return cancelEvent != null;
    }

    public boolean hasOkCallback() {
        return okCallback != null;
    }

    public boolean hasOkEvent() {
        return okEvent != null;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCancelableOnTouchOutside() {
        return cancelableOnTouchOutside;
    }

    /**
     * Posts this instance itself, not a copy, on the default EventBus; which code receives it
     * depends on the subscribers registered at that moment.
     */
    public void send() {
        EventBus.getDefault().post(this);
    }

    /**
     * These setters let a built event's tag and events change before it is sent, without going
     * back through the builder.
     */
    public void setCancelEvent(Object cancelEvent) {
        this.cancelEvent = cancelEvent;
    }

    public void setOkEvent(Object okEvent) {
        this.okEvent = okEvent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static class DialogEventBuilder {
        /**
         * Tag used when setTag is never called on the builder.
         */
        protected static final String DEFAULT_TAG = "MessageAlertDialog";

        protected String title;
        protected String message;
        protected String htmlMsg;
        protected int positiveButtonRes;
        protected int negativeButtonRes;
        /**
         * cancelable starts false but cancelableOnTouchOutside starts true, so an event built
         * without either setter reports not cancelable yet cancelable on touch outside.
         */
        protected boolean cancelable;
        protected boolean cancelableOnTouchOutside = true;
        protected String tag = DEFAULT_TAG;
        protected Object okEvent;
        protected ICallBack okCallBack;
        protected Object cancelEvent;
        protected ICallBack cancelCallBack;

        /**
         * Protected, so code outside the package obtains builders through
         * DialogEventBase.builder().
         */
        protected DialogEventBuilder() {
        }

        /**
         * Each call creates a new DialogEventBase from the builder's current state and leaves the
         * builder usable, so building twice gives two separate events with equal values.
         */
        public DialogEventBase build() {
            return new DialogEventBase(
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

        /**
         * Builds a fresh event on every call, so calling send twice posts two distinct events.
         */
        public void send() {
            build().send();
        }

        /**
         * Every setter returns this, so calls can be chained before build() or send().
         */
        public DialogEventBuilder setCancelCallBack(ICallBack cancelCallBack) {
            this.cancelCallBack = cancelCallBack;
            return this;
        }

        public DialogEventBuilder setCancelEvent(Object cancelEvent) {
            this.cancelEvent = cancelEvent;
            return this;
        }

        public DialogEventBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets the builder's cancelableOnTouchOutside flag, which defaults to true.
         */
        public DialogEventBuilder setCanceledOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public DialogEventBuilder setHtml(String htmlMsg) {
            this.htmlMsg = htmlMsg;
            return this;
        }

        public DialogEventBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogEventBuilder setNegativeButtonRes(int negativeButtonRes) {
            this.negativeButtonRes = negativeButtonRes;
            return this;
        }

        public DialogEventBuilder setOkCallBack(ICallBack okCallBack) {
            this.okCallBack = okCallBack;
            return this;
        }

        public DialogEventBuilder setOkEvent(Object okEvent) {
            this.okEvent = okEvent;
            return this;
        }

        public DialogEventBuilder setPositiveButtonRes(int positiveButtonRes) {
            this.positiveButtonRes = positiveButtonRes;
            return this;
        }

        public DialogEventBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public DialogEventBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
