/*
 * Holds one document entry as five LiveData fields. DocumentsAdapter reads title, count and
 * detail, casting each value to text.
 */
package app.documents2;

import androidx.lifecycle.MutableLiveData;

/**
 * Document class for document details
 */
public class OfferDocument {
    public final MutableLiveData count = new MutableLiveData();
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData subtitle = new MutableLiveData();
    public final MutableLiveData detail = new MutableLiveData();
    public final MutableLiveData note = new MutableLiveData();
}
