package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateG;

/**
 * One social-media link of the profile.
 * It is the ScreenStateG the screens read: each name is one of its slots.
 */
public class SocialLink extends ScreenStateG {

    public final MutableLiveData linkType = slot1;
    public final MutableLiveData link = slot2;
}
