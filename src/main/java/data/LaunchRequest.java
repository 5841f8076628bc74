/*
 * Runs the launch downloads. It fetches the remote config into config.dat and then every data set
 * registered in DataLoadManager. fetch is also used by RetryTask to repeat a single failed set.
 */
package data;

import android.content.Context;

import app.paint.util.FileUtils;

import com.telmevia.coloringbook.http.DataLoadManager;
import com.telmevia.coloringbook.http.DataLoadTask;
import com.telmevia.coloringbook.http.RequestClient;

/**
 * The launch download: the remote config, saved as config.dat for AppInitTask's next read, and
 * every data set registered in DataLoadManager, fetched by its task name into the task's callback.
 */
public final class LaunchRequest implements Runnable {
    public final Context context;

    public LaunchRequest(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        RequestClient.fetchJson(RequestClient.configUrl, new RequestClient.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                FileUtils.saveFile(context, "config.dat", result);
            }

            @Override
            public void onFailure() {
            }
        });
        // The data sets are fetched whatever the config result, one per registered loader.
        for (DataLoadTask task : DataLoadManager.getInstance().loaders.values()) {
            fetch(task);
        }
    }

    /** Downloads one data set into its task's callback, by the task's name. */
    public static void fetch(DataLoadTask task) {
        // Comparing with the constant first means a null name matches nothing. An unknown name is
        // ignored, so its callback never hears back.
        if ("banner".equals(task.name)) {
            RequestClient.banner(task.callback);
        } else if ("catList".equals(task.name)) {
            RequestClient.catList(task.callback);
        } else if ("themesList".equals(task.name)) {
            RequestClient.themesList(task.callback);
        }
    }
}
