package app.profile;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData holders for job results and filters, with errors carrying Integer values and loading
 * carrying Boolean values.
 */
public class SearchData {
    public final MutableLiveData jobs = new MutableLiveData();
    public final MutableLiveData filters = new MutableLiveData();

    public final MutableLiveData errors = new MutableLiveData<Integer>();
    public final MutableLiveData loading = new MutableLiveData<Boolean>();

    public SearchData() { }
}
