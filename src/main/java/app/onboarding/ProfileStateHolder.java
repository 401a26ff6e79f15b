package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The joining-experience survey: interviewer name (profileData) and Base64 photo (teamData), the
 * texts (managerData), the feedback options (locationData) and the ratings (designationData).
 */
public class ProfileStateHolder {
    public final MutableLiveData<String> profileData   = new MutableLiveData<>();
    public final MutableLiveData<String> teamData      = new MutableLiveData<>();
    public final MutableLiveData<List<ReportStateHolder>> managerData   = new MutableLiveData<>();
    public final MutableLiveData<List<DocumentStateHolder>> locationData  = new MutableLiveData<>();
    public final MutableLiveData<List<TeamStateHolder>> designationData = new MutableLiveData<>();
}
