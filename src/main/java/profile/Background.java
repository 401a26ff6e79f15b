package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The background-check answers of the profile.
 */
public class Background {

    public final MutableLiveData bgQuestion = new MutableLiveData();
    public final MutableLiveData bgAnswer = new MutableLiveData();
    public final MutableLiveData bgAnswerText = new MutableLiveData();
    public final MutableLiveData fbQuestion = new MutableLiveData();
    public final MutableLiveData fbAnswer = new MutableLiveData();
}
