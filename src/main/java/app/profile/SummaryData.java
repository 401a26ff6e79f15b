package app.profile;

import androidx.lifecycle.MutableLiveData;

/**
 * Each field is created as a String LiveData, but the raw declared type lets setValue accept any
 * object.
 */
public class SummaryData {
    public final MutableLiveData name = new MutableLiveData<String>();
    public final MutableLiveData email = new MutableLiveData<String>();
    public final MutableLiveData phone = new MutableLiveData<String>();
    public final MutableLiveData address = new MutableLiveData<String>();
    public final MutableLiveData headline = new MutableLiveData<String>();
    public final MutableLiveData experience = new MutableLiveData<String>();
    public final MutableLiveData summary = new MutableLiveData<String>();

    public SummaryData() { }
}
