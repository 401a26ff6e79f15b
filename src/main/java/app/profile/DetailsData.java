/*
 * Holds two observable string fields, details and preferences, each starting with no value.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;

public class DetailsData {
    public final MutableLiveData<String> details = new MutableLiveData<>();
    public final MutableLiveData<String> preferences = new MutableLiveData<>();

    public DetailsData() { }
}
