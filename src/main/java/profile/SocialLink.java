package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * One social-media link of the profile.
 */
public class SocialLink {

    public final MutableLiveData linkType = new MutableLiveData();
    public final MutableLiveData link = new MutableLiveData();
}
