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

    /*
     * Named views of the slots, as the screens and bindings read them. Each is the slot's own
     * LiveData object, not a copy: setting one sets the other.
     */

    /** The candidate's addresses (slot21): one entry per address type "01", "02", other. */
    public final MutableLiveData addresses = slot21;
    /** The preferences section (slot23), a ScreenStateC. */
    public final MutableLiveData<ScreenStateC> preferences = slot23;
    /** Same as preferences. */
    public final MutableLiveData<ScreenStateC> screenStateC = slot23;
    /** The optional section (slot24), a ScreenStateE. */
    public final MutableLiveData<ScreenStateE> screenStateE = slot24;
    /** The passport and visa section (slot25), a ScreenStateH. */
    public final MutableLiveData<ScreenStateH> passportInfo = slot25;
    /** Same as passportInfo. */
    public final MutableLiveData<ScreenStateH> screenStateH = slot25;
    /** The personal-details section (slot26), a ScreenStateD. */
    public final MutableLiveData<ScreenStateD> screenStateD = slot26;
    /** The bank section (slot22), a ScreenStateF. */
    public final MutableLiveData<ScreenStateF> screenStateF = slot22;
    /** Date of birth (slot14) as text ending in the four-digit year. */
    public final MutableLiveData<String> dateOfBirth = slot14;

    /*
     * Further values the screens and bindings read that have no slot of their own.
     */

    public final MutableLiveData<String> title = new MutableLiveData<>();
    /** The country's name (slot15), shown under "Country" in personal info. */
    public final MutableLiveData<String> name = slot15;
    /** The gender's text (slot10). */
    public final MutableLiveData<String> gender = slot10;
    /** The name of the uploaded resume (slot2). */
    public final MutableLiveData<String> resume = slot2;
    public final MutableLiveData<String> profileImageUrl = new MutableLiveData<>();
    public final MutableLiveData<String> textView4Text = new MutableLiveData<>();
    public final MutableLiveData<String> textView5Text = new MutableLiveData<>();
    public final MutableLiveData<String> valueFiveText = new MutableLiveData<>();
    public final MutableLiveData<String> valueTwentyText = new MutableLiveData<>();
    /** The personal-details section (slot26's value) under the names the personal-details form's binding reads. */
    public final MutableLiveData<ProfileDetails> details = new MutableLiveData<>();
    /** The preferences (slot23) the preferences form shows: its Aadhaar, PAN and worked-before values. */
    public final MutableLiveData<ScreenStateC> screenState = slot23;

    /**
     * Adds nothing beyond the field initializers.
     */
    public ScreenStateA() {
        super();
    }
}
