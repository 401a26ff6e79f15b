package app.documents;

import androidx.lifecycle.MutableLiveData;

/**
 * Raw-typed LiveData fields; observers must cast each value themselves.
 */
public class DocumentPickerState {
    public final MutableLiveData cancelled = new MutableLiveData();
    public final MutableLiveData fileSelected = new MutableLiveData();
    public final MutableLiveData photoSelected = new MutableLiveData();
    public final MutableLiveData previewReady = new MutableLiveData();
}
