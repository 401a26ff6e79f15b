/*
 * Holds observable profile and education strings plus a list of MiscData entries under skills,
 * each starting unset.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class SectionsData {
    public final MutableLiveData<String> profile = new MutableLiveData<>();
    public final MutableLiveData<String> education = new MutableLiveData<>();
    public final MutableLiveData<List<MiscData>> skills = new MutableLiveData<>();

    public SectionsData() { }
}
