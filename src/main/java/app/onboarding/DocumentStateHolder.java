package app.onboarding;

import androidx.lifecycle.MutableLiveData;

/**
 * loaded is a plain field, so changing it notifies no observers.
 */
public class DocumentStateHolder {
    public final MutableLiveData documentData     = new MutableLiveData();
    public final MutableLiveData verificationData = new MutableLiveData();
    public final MutableLiveData statusData       = new MutableLiveData();
    public boolean loaded = false;
}
