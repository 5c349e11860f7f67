/*
 * Resolves the current process name from the running-process list and compares it with the package
 * name to tell the main process apart. The name is cached in a static field after the first
 * successful lookup, so later calls skip ActivityManager.
 */
package cm.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {

    private static String processName;

    public static int getMyPid() {
        return Process.myPid();
    }

    /**
     * 获取进程名
     *
     * @param context Context
     * @return processName
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // Null is returned without caching when the list is empty or no entry matches this pid, so
        // the lookup runs again on the next call.
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo != null && processInfo.pid == getMyPid()) {
                processName = processInfo.processName;
            }
        }
        return processName;
    }

    /**
     * 是否是主进程
     *
     * @param context Context
     * @return result
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        String processName = getProcessName(context);
        String packageName = PackageUtils.getPackageName(context);
        // An unresolved process name or package name counts as not main.
        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return TextUtils.equals(processName, packageName);
    }
}
