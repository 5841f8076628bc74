/*
 * Adapts FileDownloader's listener callbacks to five simpler abstract callbacks that a subclass
 * implements. Each overridden hook drops the BaseDownloadTask and forwards only what the simpler
 * callback takes. Pending maps to start, progress passes both byte counts, paused, completed and
 * error map to their own calls, and warn is swallowed. A subclass therefore cannot tell which task
 * fired, or why an error happened.
 */
package loader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Progress of a picture download, as FileDownloader reports it (on the main thread): started,
 * bytes so far of the total, paused, complete or failed.
 */
public abstract class LoadCallback extends FileDownloadListener {

    public abstract void onStart();

    public abstract void onProgress(int done, int total);

    public abstract void onPause();

    public abstract void onComplete();

    public abstract void onError();

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Start is reported when the task enters the pending state, before any byte arrives; the
        // byte counts given here are not passed on.
        onStart();
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The int counts go through unchanged as done and total, so a subclass computing a
        // percentage must handle a total of zero itself.
        onProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPause();
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onComplete();
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The Throwable is discarded, so onError carries no cause.
        onError();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
