/*
 * Supplies Rx error handlers that log each failure under the tag DatabaseObserver and then drop
 * it.
 */
package com.lornetro.viby.data;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class DatabaseObserver {
    public static Consumer<Throwable> getErrorSubscriber() {
        return error -> Log.e("DatabaseObserver", "Request failed", error);
    }
}
