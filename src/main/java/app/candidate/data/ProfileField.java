package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * One labelled value of the profile (for example a social-media link).
 */
public class ProfileField {

    public final MutableLiveData<String> value = new MutableLiveData<>();

}
