package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * Left and right report values, each held in an untyped LiveData.
 */
public class ReportStateHolder {

    public final MutableLiveData leftData  = new MutableLiveData();
    public final MutableLiveData rightData = new MutableLiveData();
}
