package app.declaration;

/**
 * Reply of the domain-mail retry count: the message (null when the reply had none), the status
 * ("S" when the domain check has passed) and the number of attempts used so far.
 */
public class ExStatusInfo {
    private String message;
    private String status;
    private String attempts;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getAttempts() {
        return attempts;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }
}
