package submit;

/**
 * The reply to the joining-feedback submit: the Type and Message pair of its return node.
 * getResult and getResponse are the two names the feedback screens read it by.
 */
public class SubmitResult {
    private SubmitDetail detail;

    public void setDetail(SubmitDetail detail) {
        this.detail = detail;
    }

    public SubmitDetail getResult() {
        return detail;
    }

    public SubmitDetail getResponse() {
        return detail;
    }
}
