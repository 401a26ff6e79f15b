package app.docupload;

import androidx.lifecycle.MutableLiveData;

/**
 * Each field is read with getValue() and cast to String. attachmentType is what the fragment filters on.
 */
public class DocumentItem {

    public final MutableLiveData attachmentType = new MutableLiveData();

    public final MutableLiveData documentType = new MutableLiveData();

    public final MutableLiveData label = new MutableLiveData();

    public final MutableLiveData id = new MutableLiveData();

    public final MutableLiveData fileName = new MutableLiveData();

    public final MutableLiveData size = new MutableLiveData();

    public final MutableLiveData date = new MutableLiveData();

    public final MutableLiveData fileUrl = new MutableLiveData();
}
