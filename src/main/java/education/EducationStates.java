/*
 * Holds four public LiveData slots for education lists, save status, delete status and errors;
 * only deleteStatus declares a type.
 */
package education;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class EducationStates
{
    public final MutableLiveData educations = new MutableLiveData();

    public final MutableLiveData saveStatus = new MutableLiveData();

    public final MutableLiveData<List<EducationEntry>> deleteStatus = new MutableLiveData<>();

    public final MutableLiveData errorMessage = new MutableLiveData();
}
