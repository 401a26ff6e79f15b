package app.profile;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData holders for notes, flags and tags, unset at creation.
 */
public class MiscData {
    public final MutableLiveData notes = new MutableLiveData();
    public final MutableLiveData flags = new MutableLiveData();
    public final MutableLiveData tags = new MutableLiveData();

    public MiscData() { }
}
