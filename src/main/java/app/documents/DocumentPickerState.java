package app.documents;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The document list of the pre-boarding documents screen (cancelled) and picker events. The
 * event fields are untyped; observers cast their values.
 */
public class DocumentPickerState {
    public final MutableLiveData<List<DocumentItemState>> cancelled = new MutableLiveData<>();
    public final MutableLiveData fileSelected = new MutableLiveData();
    public final MutableLiveData photoSelected = new MutableLiveData();
    public final MutableLiveData previewReady = new MutableLiveData();
}
