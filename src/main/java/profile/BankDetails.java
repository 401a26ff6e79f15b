package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The bank account section of the profile.
 */
public class BankDetails {

    public final MutableLiveData bankKey = new MutableLiveData();
    public final MutableLiveData ifscCode = new MutableLiveData();
    public final MutableLiveData account = new MutableLiveData();
    public final MutableLiveData payee = new MutableLiveData();
    public final MutableLiveData branch = new MutableLiveData();
}
