// Stand-in for Google Play services' TaskCompletionSource: the producer side of a Task; setting
// the result or the exception completes the task and posts its listeners to the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final SourceTask<TResult> task = new SourceTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * Unlike Play services, which rejects a null exception, a null here completes the task as a
     * success with a null result, because dispatch only checks whether the exception is null.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class SourceTask<TResult> extends Task<TResult> {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
        private final List<OnFailureListener> failureListeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult result, Exception exception) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            for (OnSuccessListener<? super TResult> listener : successListeners) {
                dispatchSuccess(listener);
            }
            for (OnFailureListener listener : failureListeners) {
                dispatchFailure(listener);
            }
            successListeners.clear();
            failureListeners.clear();
        }

        private void dispatchSuccess(final OnSuccessListener<? super TResult> listener) {
            if (exception == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        }

        private void dispatchFailure(final OnFailureListener listener) {
            if (exception != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(exception);
                    }
                });
            }
        }

        @Override
        public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            if (complete) {
                dispatchSuccess(listener);
            } else {
                successListeners.add(listener);
            }
            return this;
        }

        @Override
        public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (complete) {
                dispatchFailure(listener);
            } else {
                failureListeners.add(listener);
            }
            return this;
        }
    }
}
