/*
 * Holds one document's row state as thirteen untyped MutableLiveData fields, each starting without
 * a value. GaldeLixDocumentsAdapter reads documentName and status when binding a row, and passes
 * the whole object to its click listeners.
 */
package app.documents;

import androidx.lifecycle.MutableLiveData;

/**
 * GaldeLixDocumentsAdapter reads status and documentName as String, so both must hold non-null
 * Strings before a row is bound.
 */
public class DocumentItemState {
    public final MutableLiveData documentName = new MutableLiveData();
    public final MutableLiveData documentType = new MutableLiveData();
    public final MutableLiveData editable = new MutableLiveData();
    public final MutableLiveData fileUrl = new MutableLiveData();
    public final MutableLiveData rejectReason = new MutableLiveData();
    public final MutableLiveData remarks = new MutableLiveData();
    /**
     * The adapter matches "4", "1" and "9" exactly. Any other string gets the default look, and
     * only an empty one lets the attach icon trigger a reupload.
     */
    public final MutableLiveData status = new MutableLiveData();
    public final MutableLiveData uploadDate = new MutableLiveData();
    public final MutableLiveData verified = new MutableLiveData();
    public final MutableLiveData visible = new MutableLiveData();
    public final MutableLiveData attNumber = new MutableLiveData();
    public final MutableLiveData comments = new MutableLiveData();
    public final MutableLiveData docLimit = new MutableLiveData();
}
