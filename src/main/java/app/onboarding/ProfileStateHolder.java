package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * Groups profile-related values. Each LiveData is untyped, so readers must cast to whatever the
 * writer stored.
 */
public class ProfileStateHolder {
    public final MutableLiveData profileData   = new MutableLiveData();
    public final MutableLiveData teamData      = new MutableLiveData();
    public final MutableLiveData managerData   = new MutableLiveData();
    public final MutableLiveData locationData  = new MutableLiveData();
    public final MutableLiveData designationData = new MutableLiveData();
}
