/*
 * Holds three observable strings and a loaded flag. The flag is a public field that callers set
 * themselves.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

public class DocumentStateHolder {
    public final MutableLiveData<String> documentData     = new MutableLiveData<>();
    public final MutableLiveData<String> verificationData = new MutableLiveData<>();
    public final MutableLiveData<String> statusData       = new MutableLiveData<>();
    public boolean loaded = false;
}
