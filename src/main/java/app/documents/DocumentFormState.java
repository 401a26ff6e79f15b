/*
 * Groups four public, final, untyped MutableLiveData fields, each created without a value, for
 * observers of loading, message, success and failure.
 */
package app.documents;

import androidx.lifecycle.MutableLiveData;

public class DocumentFormState {
    public final MutableLiveData failure = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData<>();
    public final MutableLiveData message = new MutableLiveData<>();
    public final MutableLiveData success = new MutableLiveData<>();
}
