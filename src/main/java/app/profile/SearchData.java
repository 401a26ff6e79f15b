package app.profile;

import androidx.lifecycle.MutableLiveData;

/**
 * One pre-boarding dashboard section: its display name (jobs), status code (filters), status text
 * (errors) and message (loading).
 */
public class SearchData {
    public final MutableLiveData<String> jobs = new MutableLiveData<>();
    public final MutableLiveData<String> filters = new MutableLiveData<>();

    public final MutableLiveData<String> errors = new MutableLiveData<>();
    public final MutableLiveData<String> loading = new MutableLiveData<>();

    public SearchData() { }
}
