package app.profile;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The pre-boarding dashboard summary: the section list (name), the ExNoBgv flag (email), the ExFlag
 * flag (phone), the ReadyToSubmit flag (address), the completion percentage (headline) and the
 * return type (experience) and message (summary).
 */
public class SummaryData {
    public final MutableLiveData<List<SearchData>> name = new MutableLiveData<>();
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> phone = new MutableLiveData<>();
    public final MutableLiveData<String> address = new MutableLiveData<>();
    public final MutableLiveData<String> headline = new MutableLiveData<>();
    public final MutableLiveData<String> experience = new MutableLiveData<>();
    public final MutableLiveData<String> summary = new MutableLiveData<>();

    public SummaryData() { }
}
