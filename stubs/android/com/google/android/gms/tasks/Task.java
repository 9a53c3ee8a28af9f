// Stand-in for Google Play services' Task: the result of an asynchronous operation; success and
// failure listeners run on the main thread once it completes.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
