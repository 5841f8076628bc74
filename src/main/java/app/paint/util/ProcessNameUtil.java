/*
 * Finds the current process name and caches it in a static field. It tries
 * Application.getProcessName on API 28 and later, then ActivityThread.currentProcessName through
 * reflection, then scans ActivityManager's running processes for this pid. Each stage runs only
 * when the previous one left the name empty.
 */
package app.paint.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public final class ProcessNameUtil {
    public static String processName;

    public static String getProcessName(Context context) {
        // Only a non-empty name is cached, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            processName = null;
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // The class is loaded without being initialised; any reflective failure is printed and
            // treated as no name.
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            } else {
                processName = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            processName = null;
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // A null context skips the last stage, and the method returns null.
        if (context != null) {
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        // Matching on this process's own pid picks the current process even when
                        // the app runs several.
                        if (info.pid == pid) {
                            processName = info.processName;
                            return processName;
                        }
                    }
                }
            }
        }
        processName = null;
        return null;
    }
}
