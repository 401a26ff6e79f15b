package app.profile;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData holders for the profile, education and skills sections, all unset at creation.
 */
public class SectionsData {
    public final MutableLiveData profile = new MutableLiveData();
    public final MutableLiveData education = new MutableLiveData();
    public final MutableLiveData skills = new MutableLiveData();

    public SectionsData() { }
}
