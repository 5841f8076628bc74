/*
 * Re-requests failed data sets by draining the retry queue of DataLoadManager through
 * LaunchRequest.fetch.
 */
package com.telmevia.coloringbook.http;

import com.telmevia.coloringbook.http.DataLoadManager;
import com.telmevia.coloringbook.http.DataLoadTask;
import data.LaunchRequest;

/**
 * Fetches again the data sets whose download failed (tag 1).
 */
public final class RetryTask implements Runnable {
    public final int tag;

    public RetryTask(int tag) {
        this.tag = tag;
    }

    @Override
    public final void run() {
        DataLoadTask task;
        // Only tag 1 does any work, and the loop stops when poll yields null. A task that fails
        // again is fetched no more times in this run.
        while (tag == 1 && (task = DataLoadManager.getInstance().retryQueue.poll()) != null) {
            LaunchRequest.fetch(task);
        }
    }
}
