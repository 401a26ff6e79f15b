/*
 * Reports the running processes that share the app's uid and finds the calling process among them.
 * getProcessDetailsList queries ActivityManager, keeps entries with the app's uid and turns each
 * into ProcessDetails, marking as default the one whose name equals the application's process
 * name. getCurrentProcessDetails searches that list for Process.myPid. If the pid is not found, it
 * builds a record from getProcessName with importance 0 and isDefaultProcess false. The single
 * shared INSTANCE holds no state, so the methods can be called in any order.
 */
package app.session2;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import kotlin.collections.CollectionsKt;
import com.google.android.gms.common.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessDetailsProvider {
    public static final ProcessDetailsProvider INSTANCE = new ProcessDetailsProvider();


    private ProcessDetailsProvider() {
    }

    private ProcessDetails createProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        return new ProcessDetails(processName, pid, importance, isDefaultProcess);
    }

    public final List getProcessDetailsList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;
        // A missing service, or one of another type, gives null here and an empty result below
        // instead of an exception.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager)systemService;
        } else {
            activityManager = null;
        }

        // getRunningAppProcesses may return null. Both null cases become an empty list, so the
        // method never returns null.
        List runningAppProcesses = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            runningAppProcesses = CollectionsKt.emptyList();
        }

        // Null entries are dropped before the uid check casts each element.
        Iterable processes = (Iterable)CollectionsKt.filterNotNull((Iterable)runningAppProcesses);
        Collection sameUidProcesses = new ArrayList();
        Iterator iterator = processes.iterator();

        // Keep only the processes that run under this app's uid
        while(iterator.hasNext()) {
            Object element = iterator.next();
            RunningAppProcessInfo info = (RunningAppProcessInfo)element;
            if (info.uid == uid) {
                sameUidProcesses.add(element);
            }
        }

        // Pre-sized to the number of same-uid processes.
        Collection processDetails = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)sameUidProcesses, 10));
        iterator = sameUidProcesses.iterator();

        while(iterator.hasNext()) {
            RunningAppProcessInfo info = (RunningAppProcessInfo)iterator.next();
            String processName = info.processName;
            // A null process name from the system throws here instead of reaching ProcessDetails.
            Intrinsics.checkNotNullExpressionValue(processName, "runningAppProcessInfo.processName");
            int pid = info.pid;
            int importance = info.importance;
            // For example, with the default name "com.example.app", an entry named
            // "com.example.app:remote" is marked false and "com.example.app" is marked true.
            boolean isDefaultProcess = Intrinsics.areEqual(info.processName, defaultProcessName);
            ProcessDetails details = this.createProcessDetails(processName, pid, importance, isDefaultProcess);
            processDetails.add(details);
        }

        return (List)processDetails;
    }

    public final ProcessDetails getCurrentProcessDetails(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int pid = Process.myPid();
        ProcessDetails currentProcess = null;
        // Only the first entry with a matching pid is kept.
        Iterator iterator = this.getProcessDetailsList(context).iterator();
        while(iterator.hasNext()) {
            ProcessDetails details = (ProcessDetails)iterator.next();
            if (details.getPid() == pid) {
                currentProcess = details;
                break;
            }
        }

        // Reached when the current pid is not in the list, for example when the activity service
        // returns no process data.
        if (currentProcess == null) {
            currentProcess = this.createProcessDetails(this.getProcessName(), pid, 0, false);
        }

        return currentProcess;
    }

    /**
     * On API 33 and up the name comes from Process.myProcessName(). Below that,
     * Application.getProcessName() is tried first on API 28 and up, then ProcessUtils.getMyProcessName(), and the last resort is an empty
     * string, so null is never returned.
     */
    public final String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String myProcessName = Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(myProcessName, "myProcessName()");
            return myProcessName;
        } else {
            String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
            String result;
            if (processName != null) {
                result = processName;
            } else {
                processName = ProcessUtils.getMyProcessName();
                if (processName != null) {
                    result = processName;
                } else {
                    result = "";
                }
            }

            return result;
        }
    }
}
