/*
 * Holds the server's reply to a quiz submission: a type, where "E" marks an error; a message for
 * the dialog; and a join flag whose emptiness decides whether QuizFragment goes back or opens the
 * experience dashboard.
 */
package assessment;

public class SubmitResult {
    private String type;
    private String message;
    private String joinFlag;

    public String getJoinFlag() {
        return joinFlag;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setJoinFlag(String joinFlag) {
        this.joinFlag = joinFlag;
    }
}
