/*
 * Groups three untyped MutableLiveData fields, each created without a value, for upload progress,
 * result and error observers.
 */
package app.documents;

import androidx.lifecycle.MutableLiveData;

public class DocumentUploadState {
    public final MutableLiveData uploadError = new MutableLiveData();
    public final MutableLiveData uploadInProgress = new MutableLiveData();
    public final MutableLiveData uploadResult = new MutableLiveData();
}
