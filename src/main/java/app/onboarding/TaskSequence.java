/*
 * A Gson model for one task entry, read from the SEQNO and TASKS keys. The tasks text can be read
 * back, while seqNo can only be set.
 */
package app.onboarding;

import com.google.gson.annotations.SerializedName;

public class TaskSequence {

    @SerializedName("SEQNO")
    private String seqNo;

    @SerializedName("TASKS")
    private String tasks;

    public String getTasks() {
        return tasks;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setTasks(String tasks) {
        this.tasks = tasks;
    }
}
