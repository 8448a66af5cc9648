/*
 * Lazily makes one Handler on the main looper; the method is synchronized so that threads racing
 * on the first call share one instance.
 */
package com.prisalor.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread
 */
public final class UIHandler {

    private static Handler handler;

    public static synchronized Handler get() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
