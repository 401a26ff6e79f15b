package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * Holder of 29 untyped LiveData slots, each created with no value, so getValue returns null until
 * set. The fields are final, so callers change values but never swap a slot. An observer attached
 * to a slot stays valid for the whole object.
 */
public class ScreenStateA {
    public final MutableLiveData slot1 = new MutableLiveData();
    public final MutableLiveData slot2 = new MutableLiveData();
    public final MutableLiveData slot3 = new MutableLiveData();
    public final MutableLiveData slot4 = new MutableLiveData();
    public final MutableLiveData slot5 = new MutableLiveData();
    public final MutableLiveData slot6 = new MutableLiveData();
    public final MutableLiveData slot7 = new MutableLiveData();
    public final MutableLiveData slot8 = new MutableLiveData();
    public final MutableLiveData slot9 = new MutableLiveData();
    public final MutableLiveData slot10 = new MutableLiveData();
    public final MutableLiveData slot11 = new MutableLiveData();
    public final MutableLiveData slot12 = new MutableLiveData();
    public final MutableLiveData slot13 = new MutableLiveData();
    public final MutableLiveData slot14 = new MutableLiveData();
    public final MutableLiveData slot15 = new MutableLiveData();
    public final MutableLiveData slot16 = new MutableLiveData();
    public final MutableLiveData slot17 = new MutableLiveData();
    public final MutableLiveData slot18 = new MutableLiveData();
    public final MutableLiveData slot19 = new MutableLiveData();
    public final MutableLiveData slot20 = new MutableLiveData();
    public final MutableLiveData slot21 = new MutableLiveData();
    public final MutableLiveData slot22 = new MutableLiveData();
    public final MutableLiveData slot23 = new MutableLiveData();
    public final MutableLiveData slot24 = new MutableLiveData();
    public final MutableLiveData slot25 = new MutableLiveData();
    public final MutableLiveData slot26 = new MutableLiveData();
    public final MutableLiveData slot27 = new MutableLiveData();
    public final MutableLiveData slot28 = new MutableLiveData();
    public final MutableLiveData slot29 = new MutableLiveData();

    /**
     * Adds nothing beyond the field initializers.
     */
    public ScreenStateA() {
        super();
    }
}
