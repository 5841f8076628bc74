/*
 * Holds one shared OkHttpClient; sInstance is volatile so a holder written by one thread is seen
 * complete by the others.
 */
package com.telmevia.coloringbook.http;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the catalogue requests, created lazily by RequestClient.fetchJson.
 */
public final class HttpClientHolder {
    public static volatile HttpClientHolder sInstance;
    public static final Object sLock = new Object();

    public final OkHttpClient mInstance = new OkHttpClient();
}
