package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateF;

/**
 * The bank account section of the profile.
 * It is the ScreenStateF the screens read: each name is one of its slots.
 */
public class BankDetails extends ScreenStateF {

    public final MutableLiveData bankKey = slot1;
    public final MutableLiveData ifscCode = slot2;
    public final MutableLiveData account = slot3;
    public final MutableLiveData payee = slot4;
    public final MutableLiveData branch = slot5;
}
