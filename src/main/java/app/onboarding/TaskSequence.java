package app.onboarding;

/**
 * Both values stay raw strings. seqNo is never parsed into a number here.
 */
public class TaskSequence {

    @ca.c_2("SEQNO")
    private String seqNo;

    @ca.c_2("TASKS")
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
