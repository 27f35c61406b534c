/*
 * Supplies a shared cached thread pool whose threads get numbered names, plus a check for whether
 * the caller is on the main looper thread.
 */
package com.calvira.sdk;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtils {
    private static int threadCounter;
    public static final Executor executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AmazonAuthorzationLibrary#" + ++ThreadUtils.threadCounter);
        }
    });

    public static boolean isMainThread() {
        // Returns false if no main looper exists yet.
        return Looper.getMainLooper() != null && Looper.getMainLooper() == Looper.myLooper();
    }
}
