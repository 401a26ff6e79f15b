/*
 * Groups three observable string fields, notes, flags and tags, which start unset and are set
 * independently.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;

public class MiscData {
    public final MutableLiveData<String> notes = new MutableLiveData<>();
    public final MutableLiveData<String> flags = new MutableLiveData<>();
    public final MutableLiveData<String> tags = new MutableLiveData<>();

    public MiscData() { }
}
