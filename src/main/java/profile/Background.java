package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateE;

/**
 * The background-check answers of the profile.
 * It is the ScreenStateE the screens read: each name is one of its slots.
 */
public class Background extends ScreenStateE {

    public final MutableLiveData bgQuestion = slot1;
    public final MutableLiveData bgAnswer = slot2;
    public final MutableLiveData bgAnswerText = slot3;
    public final MutableLiveData fbQuestion = slot4;
    public final MutableLiveData fbAnswer = slot5;
}
