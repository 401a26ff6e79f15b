/*
 * Holds twenty-two untyped LiveData values for the preferences section. ScreenStateA keeps one
 * instance in its slot23 and exposes that same object as preferences, screenStateC and
 * screenState. Four of the fields can also be reached under the names that the preferences form's
 * binding reads.
 */
package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

public class ScreenStateC {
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
    /**
     * slot13, slot15, slot19 and slot6 are shared with the named views declared after the
     * constructor. Field initializers run from top to bottom, so those views must stay below the
     * slots they refer to, or they would hold null.
     */
    public final MutableLiveData slot14 = new MutableLiveData();
    public final MutableLiveData slot15 = new MutableLiveData();
    public final MutableLiveData slot16 = new MutableLiveData();
    public final MutableLiveData slot17 = new MutableLiveData();
    public final MutableLiveData slot18 = new MutableLiveData();
    public final MutableLiveData slot19 = new MutableLiveData();
    public final MutableLiveData slot20 = new MutableLiveData();
    public final MutableLiveData slot21 = new MutableLiveData();
    public final MutableLiveData slot22 = new MutableLiveData();

    /**
     * Has no body of its own, yet the named views declared after it are still assigned before it
     * returns, because all field initializers run first.
     */
    public ScreenStateC() {
        super();
    }

    /*
     * Named views of the slots, as the preferences form's binding reads them.
     */

    /** The Aadhaar number (slot13). */
    public final MutableLiveData aadharNumber = slot13;
    /** The name as per Aadhaar (slot15). */
    public final MutableLiveData aadharName = slot15;
    /** The PAN number (slot19). */
    public final MutableLiveData panNumber = slot19;
    /** The details of earlier work with the company (slot6). */
    public final MutableLiveData workedBeforeDetails = slot6;
}
