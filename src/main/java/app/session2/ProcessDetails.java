/*
 * Immutable value that holds a process's name, pid, importance and whether it is the default
 * process. equals, hashCode and toString all cover these four fields.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessDetails {
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        // A null processName throws immediately, which lets hashCode call processName.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(processName, "processName");
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final int getImportance() {
        return this.importance;
    }

    public final int getPid() {
        return this.pid;
    }

    public final String getProcessName() {
        return this.processName;
    }

    public final boolean isDefaultProcess() {
        return this.isDefaultProcess;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProcessDetails)) {
            return false;
        } else {
            ProcessDetails otherDetails = (ProcessDetails)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.processName, otherDetails.processName)) {
                return false;
            } else if (this.pid != otherDetails.pid) {
                return false;
            } else if (this.importance != otherDetails.importance) {
                return false;
            } else {
                return this.isDefaultProcess == otherDetails.isDefaultProcess;
            }
        }
    }

    public int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order, counting the boolean as 1
        // or 0. For example, two instances that differ only in isDefaultProcess have hashes
        // exactly 1 apart.
        int result = this.processName.hashCode();
        result = result * 31 + Integer.hashCode(this.pid);
        result = result * 31 + Integer.hashCode(this.importance);
        return result * 31 + (this.isDefaultProcess ? 1 : 0);
    }

    public String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")";
    }
}
