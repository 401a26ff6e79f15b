/*
 * Holds four MutableLiveData fields for experience, education, skill and project data; only
 * skillData is typed, as a list of Experience.
 */
package app.experience;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ExperienceLiveDataHolder {

    public final MutableLiveData experienceData = new MutableLiveData();
    public final MutableLiveData educationData = new MutableLiveData();
    public final MutableLiveData<List<Experience>> skillData = new MutableLiveData<>();
    public final MutableLiveData projectData = new MutableLiveData();

}
