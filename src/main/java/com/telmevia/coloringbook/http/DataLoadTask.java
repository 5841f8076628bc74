/*
 * Describes one catalogue download and handles its outcome. On success the body is checked to be
 * JSON, saved under the task's file name and applied through DataLoadManager, and a
 * DataResponseEvent is posted on EventBus only when applyData reports true. A network failure, or
 * any exception while checking, saving or applying, queues the manager's registered task for the
 * same class for retry.
 */
package com.telmevia.coloringbook.http;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import app.paint.util.AnalyticsUtils;
import app.paint.util.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevia.coloringbook.item.DataResponseEvent;

public final class DataLoadTask {
    public String fileName;
    public String name;
    public Class<?> targetClass;
    public int type;
    public Context context;
    public RequestClient.RequestCallback callback;

    public DataLoadTask() {
    }

    public DataLoadTask(Class<?> targetClass, String name, String fileName, int type) {
        this.targetClass = targetClass;
        this.name = name;
        this.fileName = fileName;
        this.type = type;
        // Each task owns one callback, which reads the task's fields when a response arrives, so
        // changes made after construction still take effect.
        this.callback = new DataLoadCallback();
    }

    public final class DataLoadCallback implements RequestClient.RequestCallback {

        @Override
        public final void onSuccess(String result) {
            DataLoadTask c = DataLoadTask.this;
            Class<?> target = c.targetClass;
            String fileName = c.fileName;
            String key = target.getCanonicalName();
            try {
                // validate the payload before saving it
                JSON.parse(result);
                FileUtils.saveFile(c.context, fileName, result);
                if (DataLoadManager.getInstance().applyData(key, fileName)) {
                    EventBus.getDefault().post(new DataResponseEvent(c.type, key));
                }
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jobj = new JSONObject();
                jobj.put("target", target.getCanonicalName());
                jobj.put("datName", fileName);
                jobj.put("message", e.getMessage());
                AnalyticsUtils.logEvent("unexpected", jobj.toString());
                String name = target.getCanonicalName();
                DataLoadManager m = DataLoadManager.getInstance();
                // The task queued is the one held in loaders, found by class name, which may be a
                // different object from this one.
                if (m.loaders.containsKey(name)) {
                    m.retryQueue.add(m.loaders.get(name));
                }
            }
        }

        @Override
        public final void onFailure() {
            DataLoadTask c = DataLoadTask.this;
            String name = c.targetClass.getCanonicalName();
            DataLoadManager m = DataLoadManager.getInstance();
            if (m.loaders.containsKey(name)) {
                m.retryQueue.add(m.loaders.get(name));
            }
        }
    }

}
