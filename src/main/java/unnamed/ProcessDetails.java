/*
 * Immutable value holding a process name, pid, importance and a default-process flag, with
 * equality over all four fields. The constructor rejects a null name, so hashCode never meets a
 * null processName.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessDetails {
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        if (processName != null) {
            this.processName = processName;
            this.pid = pid;
            this.importance = importance;
            this.isDefaultProcess = isDefaultProcess;
            return;
        }
        // The message names the rejected argument.
        throw new NullPointerException("processName");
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails other = (ProcessDetails) obj;
        if (!Intrinsics.areEqual(this.processName, other.processName)) {
            return false;
        }
        if (this.pid != other.pid) {
            return false;
        }
        if (this.importance != other.importance) {
            return false;
        }
        return this.isDefaultProcess == other.isDefaultProcess;
    }

    public int hashCode() {
        // Fields combine in declaration order with multiplier 31, and the boolean adds 1 or 0
        // last. Example: name "p" (hash 112), pid 5, importance 100, default true gives
        // ((112*31+5)*31+100)*31+1 = 3344498.
        int hashCode = ((((this.processName.hashCode() * 31) + Integer.hashCode(this.pid)) * 31) + Integer.hashCode(this.importance)) * 31;
        boolean isDefault = this.isDefaultProcess;
        boolean flag = isDefault;
        if (isDefault) {
            flag = true;
        }
        return hashCode + (flag ? 1 : 0);
    }

    public String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")";
    }
}
