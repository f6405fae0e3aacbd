// Stand-in for the host app's background threads (the app that loads this plug-in is absent).
package com.selmero.reader.global.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ThreadPool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void submit(Runnable runnable) {
        executor.submit(runnable);
    }
}
