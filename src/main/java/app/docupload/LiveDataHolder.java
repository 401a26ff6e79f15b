/*
 * Holds one untyped MutableLiveData, created with no value, in a final field.
 */
package app.docupload;

import androidx.lifecycle.MutableLiveData;

public class LiveDataHolder {

    public final MutableLiveData updates = new MutableLiveData();

}
