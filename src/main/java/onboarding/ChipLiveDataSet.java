/*
 * Holds one chip entry's code, title and note as observable LiveData values.
 */
package onboarding;

import androidx.lifecycle.MutableLiveData;

public class ChipLiveDataSet {

    public final MutableLiveData<String> code = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> note = new MutableLiveData<>();

    public ChipLiveDataSet() {

    }
}
