/*
 * Sets up process-wide state when the application starts: data stores, AppState values, shared
 * preferences, sounds and the billing context, then SDKs and the download library. onCreate does
 * these in order and calls initSdks last. A failure inside its try is printed and skips the
 * remaining steps, while AppData and DataLoadManager are initialized before that try. On API 28
 * and above, initSdks also gives each non-main process its own WebView data directory and checks
 * the matching lock file with checkWebViewLock.
 */
package com.telmevia.coloringbook;

import android.annotation.TargetApi;
import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.activity.ActionRunnable;

import app.state.AppState;
import core.CoreState;
import db.DownloadParams;
import net.HttpConnection;
import sdk.SdkLoader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ProcessNameUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class GameApp extends AdApplication {
    /**
     * Set in onCreate from AnalyticsUtils.checkDebuggable and copied to AppState, where it also
     * selects log level 3 instead of 2.
     */
    public static boolean isDebuggable;
    public static boolean isTestMode;

    /**
     * Starts an ActionRunnable thread, loads SDKs, then configures the download library; the
     * WebView step runs last and only on API 28 and above.
     */
    public final void initSdks(){
        // 15000 ms, used for both the read and the connect timeout of download connections.
        int timeout = 15000;
        final Thread initThread = new Thread(new ActionRunnable(this, 6));
        initThread.start();
        GameAppCallback callback= new GameAppCallback();
        // Any Throwable from SdkLoader, errors included, is swallowed so the download setup below
        // still runs.
        try {
            SdkLoader.instance.load(getBaseContext(), callback);
        }
        catch (Throwable ignored){
        }
        // read only so that the class is initialized before the setup below
        Object coreState = CoreState.instance;
        FileDownloadHelper.holdContext(getApplicationContext());
        DownloadParams.Options builder = new DownloadParams.Options();
        CustomComponentHolder fetcher = CustomComponentHolder.getImpl();
        // The params made from builder and the cached creators are replaced under the fetcher's
        // own lock, so other threads holding it see them set together.
        fetcher.setInitCustomMaker(builder);
        HttpConnection.Config client = new HttpConnection.Config();
        client.readTimeout = timeout;
        client.connectTimeout = timeout;
        builder.connectionCreator(new HttpConnection.Factory(client));
        // setDataDirectorySuffix applies per process and must be called before that process uses a
        // WebView; the main process keeps the default directory and an empty suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String suffix;
                String processName = ProcessNameUtil.getProcessName(this);
                if (!TextUtils.equals(getPackageName(), processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    // For a process named "p:web" the checked file is
                    // <dataDir>/app_webview_p:web/webview_data.lock; the main process checks
                    // <dataDir>/app_webview/webview_data.lock.
                    suffix = '_' + processName;
                } else {
                    suffix = "";
                }
                checkWebViewLock(this,suffix);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        db.AppData.init(this);
        com.telmevia.coloringbook.http.DataLoadManager.getInstance().init(this);
        try {
            isDebuggable = AnalyticsUtils.checkDebuggable(this);
            AppState.sdkVersion = Build.VERSION.SDK_INT;
            // Stays 0 if the package lookup fails.
            int versionCode = 0;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppState.versionCode = versionCode;
            // Pixel size of thumb_corner_radius, resolved once and kept in AppState.
            AppState.dimensionPx = this.getResources().getDimensionPixelSize(R.dimen.thumb_corner_radius);
            AppState.debuggable = isDebuggable;
            AppState.logLevel = isDebuggable ? 3 : 2;
            app.paint.util.PrefsHolder.preferences = app.paint.util.PrefsUtil.getPrefs(this);
            app.paint.util.SoundEffectPlayer.instance.load(this);
            app.billing.BillingManager.appContext = this;
            initSdks();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // recreates the WebView lock file when it cannot be locked
    @TargetApi(Build.VERSION_CODES.P)
    public static void checkWebViewLock(Context app,String suffix){
        String lockPath = app.getDataDir().getAbsolutePath()
                + "/app_webview"+suffix+"/webview_data.lock";
        File lockFile=new File(lockPath);
        // A missing lock file is left alone; only an existing one is tested.
        if(lockFile.exists()) {
            try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw")) {
                FileChannel channel = raf.getChannel();
                FileLock lock;
                // tryLock returns null when another process holds the lock. A lock that is
                // obtained is released at once, and the file is closed on every path.
                lock = channel.tryLock();
                if(lock==null){
                    // Held by another process: delete it and create an empty file at the same
                    // path.
                    boolean deleted = lockFile.delete();
                    if (deleted) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    lock.close();
                }
            }
            catch (Exception ex){
                // If opening or locking throws, the file is likewise deleted and recreated empty.
                ex.printStackTrace();
                boolean deleted = false;
                if (lockFile.exists()) {
                    deleted = lockFile.delete();
                }
                if (deleted) {
                    try {
                        if (!lockFile.exists()) {
                            lockFile.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
