package app.passport;

import androidx.lifecycle.r_2;

/**
 * Every field is final and created with the object, so these references never change and are never
 * null.
 */
public class PassportVisaLiveData {
    public final r_2 loading = new r_2();
    public final r_2 error = new r_2();
    public final r_2 success = new r_2();
    public final r_2 passportState = new r_2();
    public final r_2 visaState = new r_2();
    public final r_2 passportIssueState = new r_2();
    public final r_2 passportExpiryState = new r_2();
    public final r_2 visaIssueState = new r_2();
    public final r_2 visaExpiryState = new r_2();
    public final r_2 optionsState = new r_2();
    public final r_2 profileState = new r_2();
    public final r_2 submitState = new r_2();
    public final r_2 messageState = new r_2();
}
