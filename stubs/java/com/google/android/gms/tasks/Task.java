// Plain stand-in for the Google sign-in service: a finished call, its result or its error.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (error == null) return result;
        if (type.isInstance(error)) throw type.cast(error);
        // Google's throws RuntimeExecutionException here; this stub throws IllegalStateException.
        throw new IllegalStateException(error);
    }
}
