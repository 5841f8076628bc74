package com.applovin.impl.sdk;

import com.telmevia.coloringbook.http.DataLoadManager;
import com.telmevia.coloringbook.http.DataLoadTask;
import data.LaunchRequest;

/**
 * The app's merged background job (tag 1: the data sets whose download failed are fetched again).
 */
public final class a0_2 implements Runnable {
    public final int tag;

    public a0_2(int tag) {
        this.tag = tag;
    }

    @Override
    public final void run() {
        DataLoadTask task;
        while (tag == 1 && (task = DataLoadManager.getInstance().retryQueue.poll()) != null) {
            LaunchRequest.fetch(task);
        }
    }
}
