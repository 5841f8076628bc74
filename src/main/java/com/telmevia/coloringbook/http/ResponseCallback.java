/*
 * Adapts OkHttp's Callback to RequestCallback. A successful response body is read into one string
 * and passed to onSuccess, while a network error, a non-2xx status or a read failure calls
 * onFailure.
 */
package com.telmevia.coloringbook.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback implements Callback {

    public final RequestClient.RequestCallback callback;

    public ResponseCallback(RequestClient.RequestCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onFailure(Call call, IOException e) {
        e.getMessage();
        callback.onFailure();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                Objects.requireNonNull(body);

                InputStream is = body.byteStream();
                InputStreamReader in = new InputStreamReader(is);
                BufferedReader bf = new BufferedReader(in);
                StringBuilder result = new StringBuilder(); // 返回結果字符
                String line = null;
                // readLine strips line breaks, so lines are joined with nothing between them.
                while (null != (line = bf.readLine())) {
                    result.append(line);
                }
                // onSuccess runs inside the try, so an exception it throws also leads to
                // onFailure.
                callback.onSuccess(result.toString());
            } catch (Exception e) {
                e.getMessage();
                callback.onFailure();
            }
        }
        else {
            callback.onFailure();
        }
        // The response is closed after either callback returns, releasing its connection.
        response.close();
    }
}
