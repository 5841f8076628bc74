/*
 * Builds the catalogue URLs once at class load. It fetches a URL's body asynchronously through a
 * lazily created shared OkHttp client holder and reports the outcome to a RequestCallback through
 * ResponseCallback. banner, catList and themesList only choose the URL. Launch requests go
 * separately through a single-thread executor, which runs them one at a time in submission order.
 */
package com.telmevia.coloringbook.http;

import app.storage.FileStorage;

import data.LaunchRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;

public class RequestClient {

    public static final String configUrl, bannerUrl, catListUrl, themesListUrl, themesBaseUrl, trackerUrl;

    public static final RequestClient instance = new RequestClient();

    /** One background thread for the launch requests; the downloads themselves are OkHttp's. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(RequestClient client, LaunchRequest request) {
        client.executor.execute(request);
    }

    /**
     * Joins the storage base directory, "celebrity" and the name plus ".zip" with the platform
     * separator; name "a" gives base/celebrity/a.zip.
     */
    public static String zipPath(final String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(FileStorage.getBaseDir());
        sb.append(File.separator).append("celebrity").append(File.separator).append(name);
        sb.append(".zip");
        return sb.toString();
    }

    /**
     * Puts "/" after every part and then cuts the last character, so ("h", "cfg", "all.json")
     * gives "h/cfg/all.json". With no parts, subSequence(0, -1) throws.
     */
    public static String joinPath(String... items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(item).append("/");
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    static {
        // Parts are joined with single slashes, so a part that starts or ends with "/" yields "//"
        // in the URL.
        // The system property catalogue.url (e.g. http://127.0.0.1:8080) puts the catalogue server
        // stand-in in place of both hosts; without it the hosts below stay.
        final String bucketHost = System.getProperty("catalogue.url", "https://bucket.example");
        // The bucket base adds a "30" segment that the themes list URL, built from the same host,
        // does not have.
        final String bucketUrl = joinPath(bucketHost + "/op_dev", "30");
        final String cloudFrontUrl = System.getProperty("catalogue.url", "https://cdn.example") + "/op_dev";
        bannerUrl = joinPath(cloudFrontUrl, "banner", "banner.json");
        catListUrl = joinPath(bucketUrl, "cfg", "all.json");
        configUrl = joinPath(bucketUrl, "cfg", "config.json");
        themesListUrl = joinPath(bucketHost + "/op_dev", "themes", "themes.json");
        themesBaseUrl = joinPath(cloudFrontUrl, "themes");
        trackerUrl = joinPath(cloudFrontUrl, "tracker");
    }

    public interface RequestCallback {
        void onSuccess(String result);

        void onFailure();
    }

    public static void fetchJson(String url, RequestCallback callback) {
        try {
            // lazily create the shared client holder
            if (HttpClientHolder.sInstance == null) {
                synchronized (HttpClientHolder.sLock) {
                    if (HttpClientHolder.sInstance == null) {
                        HttpClientHolder.sInstance = new HttpClientHolder();
                    }
                }
            }
            HttpClientHolder client = HttpClientHolder.sInstance;
            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            Request request = builder.build();
            ResponseCallback responseCallback = new ResponseCallback(callback);
            // enqueue returns at once and OkHttp runs the callback on its own dispatcher thread,
            // so RequestCallback methods do not run on the caller's thread.
            client.mInstance.newCall(request).enqueue(responseCallback);
        } catch (Exception e) {
            // An exception here, such as a malformed URL rejected by Request.Builder, is only
            // printed. The RequestCallback is not called, so nothing is queued for retry.
            e.printStackTrace();
        }
    }

    public static void banner(RequestCallback callback) {
        fetchJson(bannerUrl, callback);
    }

    public static void catList(RequestCallback callback) {
        fetchJson(catListUrl, callback);
    }

    public static void themesList(RequestCallback callback) {
        fetchJson(themesListUrl, callback);
    }

}
