package submit;

import com.vallelia.jiocandidate.model.ResponseStatus;

/**
 * A Type and Message pair returned by a submit call.
 */
public class SubmitDetail extends ResponseStatus {
}
