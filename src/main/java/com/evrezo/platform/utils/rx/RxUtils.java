/*
 * Bridges data binding observables to RxJava Flowables. Each public overload passes its field and
 * a getter for it to one private factory. The factory registers a change callback for each
 * subscriber and reads the field's value again when a change arrives.
 */
package com.evrezo.platform.utils.rx;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Streams of the changes of data binding observables. A stream emits the new value each time the
 * observable changes (not its value at subscription), skips null values, and stops listening when
 * it is disposed.
 */
public class RxUtils {

    private interface Getter<T> {
        T get();
    }

    private static <T> Flowable<T> toFlowable(final Observable observable, final Getter<T> getter) {
        // Flowable.create runs this block once per subscriber, so each subscriber adds its own
        // callback. The stream never completes by itself, and with LATEST backpressure a slow
        // subscriber gets only the newest pending value.
        return Flowable.create(emitter -> {
            final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    T value = getter.get();
                    // RxJava 2 does not accept null items, so an ObservableField set to null emits
                    // nothing.
                    if (value != null) {
                        emitter.onNext(value);
                    }
                }
            };
            observable.addOnPropertyChangedCallback(callback);
            // Cancelling or disposing removes the callback, so a field that outlives the
            // subscriber no longer holds its emitter.
            emitter.setCancellable(() -> observable.removeOnPropertyChangedCallback(callback));
        }, BackpressureStrategy.LATEST);
    }

    public static <T> Flowable<T> toObservable(final ObservableField<T> field) {
        return toFlowable(field, field::get);
    }

    public static Flowable<Boolean> toObservable(final ObservableBoolean field) {
        return toFlowable(field, field::get);
    }

    public static Flowable<Integer> toObservable(final ObservableInt field) {
        return toFlowable(field, field::get);
    }
}
