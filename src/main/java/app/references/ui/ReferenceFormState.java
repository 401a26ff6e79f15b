/*
 * Groups eleven untyped LiveData fields, named loading, error, success, message, count, selection
 * and the like. The class only creates them. Each field stays empty until a caller sets it, and
 * readers must cast what they get.
 */
package app.references.ui;

import androidx.lifecycle.MutableLiveData;

public class ReferenceFormState {

    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData success = new MutableLiveData();
    public final MutableLiveData empty = new MutableLiveData();
    public final MutableLiveData message = new MutableLiveData();
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData subtitle = new MutableLiveData();
    public final MutableLiveData action = new MutableLiveData();
    public final MutableLiveData icon = new MutableLiveData();
    public final MutableLiveData count = new MutableLiveData();
    public final MutableLiveData selection = new MutableLiveData();
}
