package submission;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.onboarding.DocumentStateHolder;
import app.onboarding.TeamStateHolder;

/**
 * The joining-experience feedback, as sent by RequestBuilder.buildJoinSubmit: candidateId goes
 * out as ALIAS, sessionToken as USERID, jobCode, requisitionId and officeCode as NAOBJID, NBOBJID
 * and NEOBJID, joinFlag as INTERVIEWER, chips as the feedback list and team as the rating.
 */
public class JoinSubmit {
    public final MutableLiveData<String> candidateId = new MutableLiveData<>();
    public final MutableLiveData<String> sessionToken = new MutableLiveData<>();
    public final MutableLiveData<String> jobCode = new MutableLiveData<>();
    public final MutableLiveData<String> requisitionId = new MutableLiveData<>();
    public final MutableLiveData<String> officeCode = new MutableLiveData<>();
    public final MutableLiveData<String> joinFlag = new MutableLiveData<>();
    public final MutableLiveData<List<DocumentStateHolder>> chips = new MutableLiveData<>();
    public final MutableLiveData<TeamStateHolder> team = new MutableLiveData<>();
}
