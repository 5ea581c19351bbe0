/*
 * Builds ProcessInfoRecord values through a ListTabsBinding builder and wraps Log output under the
 * FirebaseCrashlytics tag. createProcessInfo makes one record with the last builder field false.
 * getSameUidProcesses reads the running processes from ActivityManager, keeps those with this
 * app's uid, and sets that field only for the process whose name matches the app's own process
 * name.
 */
package crash.session;

import common.ListTabsBinding;

import runtime.Intrinsics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import collections.EmptyList;
import collections.ListUtils;

import report.ProcessInfoRecord;

public final class ProcessInfoUtils {
    public static final ProcessInfoUtils instance;

    public static ProcessInfoRecord createProcessInfo(String processName, int pid, int importance, int flags) {
        // bit 4 of flags: no importance given, fall back to 0
        if ((flags & 4) != 0) importance = 0;

        Intrinsics.checkNotNullParameter(processName, "processName");
        ListTabsBinding holder = new ListTabsBinding();
        holder.first = processName;
        holder.second = pid;
        holder.third = importance;
        // Always false here, unlike getSameUidProcesses, which sets it per process.
        holder.fourth = false;
        return holder.build();
    }

    public static ArrayList getSameUidProcesses(Context context) {
        int uid;
        String packageName;
        Object systemService;

        Intrinsics.checkNotNullParameter(context, "context");
        uid = context.getApplicationInfo().uid;
        // packageName holds applicationInfo.processName, which is the value matched against each
        // running process below.
        packageName = context.getApplicationInfo().processName;
        systemService = context.getSystemService("activity");

        ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        // No ActivityManager, or a null process list, yields an empty result.
        List allProcesses = manager != null ? manager.getRunningAppProcesses() : null;

        List filteredList = allProcesses == null ? EmptyList.instance : allProcesses;
        allProcesses = ListUtils.toArrayList((Iterable) filteredList);
        filteredList = (List) new ArrayList();

        for (Object obj : allProcesses)
            if (((android.app.ActivityManager.RunningAppProcessInfo) obj).uid == uid) filteredList.add(obj);

        // Presized to the filtered count.
        allProcesses = (List) new ArrayList(CollectionUtils.collectionSizeOrDefault(filteredList, 10));
        for (Object obj : filteredList) {
            android.app.ActivityManager.RunningAppProcessInfo info = (android.app.ActivityManager.RunningAppProcessInfo) obj;
            ListTabsBinding holder = new ListTabsBinding();
            String infoProcessName = info.processName;
            // A running process without a name stops the whole scan with NullPointerException.
            if (infoProcessName == null) {
                throw new NullPointerException("Null processName");
            }
            holder.first = infoProcessName;
            holder.second = info.pid;
            holder.third = info.importance;
            holder.fourth = Intrinsics.areEqual(info.processName, packageName);
            allProcesses.add(holder.build());
        }

        return (ArrayList) allProcesses;
    }

    public boolean isLoggable(int level) {
        // Levels of 4 (INFO) and above always pass; lower levels log only if the tag is enabled
        // for them. For example, logDebug (3) and logVerbose (2) depend on Log.isLoggable, while
        // logWarning (5) always logs.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String msg) {
        if (isLoggable(3))
            Log.d("FirebaseCrashlytics", msg, null);
    }

    public void logVerbose(String msg) {
        if (isLoggable(2))
            Log.v("FirebaseCrashlytics", msg, null);
    }

    public void logWarning(String msg, Exception e) {
        if (isLoggable(5))
            Log.w("FirebaseCrashlytics", msg, e);
    }

    static
    {
        instance = new ProcessInfoUtils();
    }
}
