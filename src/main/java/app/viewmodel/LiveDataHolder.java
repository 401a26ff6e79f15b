/*
 * Groups raw-typed MutableLiveData fields into one object with no methods of its own, so callers
 * set and observe each value directly by field name. Each starts with no value, so getValue
 * returns null until something is set.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds twenty-six separate MutableLiveData instances created with the holder. The fields are final, so each
 * reference stays the same for the holder's lifetime.
 */
public class LiveDataHolder {
    /**
     * Raw type: setValue accepts any object and getValue returns Object, so readers cast to the
     * type they expect. As with any LiveData, setValue belongs on the main thread and postValue
     * serves other threads.
     */
    public final MutableLiveData liveData01 = new MutableLiveData();
    public final MutableLiveData liveData02 = new MutableLiveData();
    public final MutableLiveData liveData03 = new MutableLiveData();
    public final MutableLiveData liveData04 = new MutableLiveData();
    public final MutableLiveData liveData05 = new MutableLiveData();
    public final MutableLiveData liveData06 = new MutableLiveData();
    public final MutableLiveData liveData07 = new MutableLiveData();
    public final MutableLiveData liveData08 = new MutableLiveData();
    public final MutableLiveData liveData09 = new MutableLiveData();
    public final MutableLiveData liveData10 = new MutableLiveData();
    public final MutableLiveData liveData11 = new MutableLiveData();
    public final MutableLiveData liveData12 = new MutableLiveData();
    public final MutableLiveData liveData13 = new MutableLiveData();
    public final MutableLiveData liveData14 = new MutableLiveData();
    public final MutableLiveData liveData15 = new MutableLiveData();
    public final MutableLiveData liveData16 = new MutableLiveData();
    public final MutableLiveData liveData17 = new MutableLiveData();
    public final MutableLiveData liveData18 = new MutableLiveData();
    public final MutableLiveData liveData19 = new MutableLiveData();
    public final MutableLiveData liveData20 = new MutableLiveData();
    public final MutableLiveData liveData21 = new MutableLiveData();
    public final MutableLiveData liveData22 = new MutableLiveData();
    public final MutableLiveData liveData23 = new MutableLiveData();
    public final MutableLiveData liveData24 = new MutableLiveData();
    public final MutableLiveData liveData25 = new MutableLiveData();
    public final MutableLiveData liveData26 = new MutableLiveData();
}
