/*
 * Holds thirteen public MutableLiveData fields for loading, error, success and message status, and
 * for the passport, visa, issue, expiry, option, profile and submit states. The fields are raw
 * types, so nothing fixes the kind of value each one carries.
 */
package app.passport;

import androidx.lifecycle.MutableLiveData;

public class PassportVisaLiveData {
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData success = new MutableLiveData();
    public final MutableLiveData passportState = new MutableLiveData();
    public final MutableLiveData visaState = new MutableLiveData();
    public final MutableLiveData passportIssueState = new MutableLiveData();
    public final MutableLiveData passportExpiryState = new MutableLiveData();
    public final MutableLiveData visaIssueState = new MutableLiveData();
    public final MutableLiveData visaExpiryState = new MutableLiveData();
    public final MutableLiveData optionsState = new MutableLiveData();
    public final MutableLiveData profileState = new MutableLiveData();
    public final MutableLiveData submitState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
}
