package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * Primary and secondary team values, each held in an untyped LiveData.
 */
public class TeamStateHolder {
    public final MutableLiveData primaryData   = new MutableLiveData();
    public final MutableLiveData secondaryData = new MutableLiveData();
}
