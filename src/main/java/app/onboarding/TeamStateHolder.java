package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * One joining-experience rating: its sequence number (primaryData) and its text
 * (secondaryData).
 */
public class TeamStateHolder {
    public final MutableLiveData<String> primaryData   = new MutableLiveData<>();
    public final MutableLiveData<String> secondaryData = new MutableLiveData<>();
}
