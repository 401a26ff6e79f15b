package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * One joining-experience text: its key (leftData) and its description (rightData).
 */
public class ReportStateHolder {

    public final MutableLiveData<String> leftData  = new MutableLiveData<>();
    public final MutableLiveData<String> rightData = new MutableLiveData<>();
}
