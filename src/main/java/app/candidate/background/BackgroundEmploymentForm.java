/*
 * Holds one background-employment entry as thirteen untyped MutableLiveData fields. The employment
 * fragment and ExperienceAdapter read values with a String cast, so each value must be a String or
 * null. The adapter compares isCurrent with "X", and the fragment uses countryCode to find the
 * matching country.
 */
package app.candidate.background;

import androidx.lifecycle.MutableLiveData;

public class BackgroundEmploymentForm {

    public final MutableLiveData candidateId = new MutableLiveData();
    public final MutableLiveData jobTitle = new MutableLiveData();
    public final MutableLiveData isCurrent = new MutableLiveData();
    public final MutableLiveData employeeCode = new MutableLiveData();
    public final MutableLiveData designation = new MutableLiveData();
    public final MutableLiveData ctc = new MutableLiveData();
    public final MutableLiveData reasonForLeaving = new MutableLiveData();
    public final MutableLiveData employerAddress = new MutableLiveData();
    public final MutableLiveData employerContact = new MutableLiveData();
    public final MutableLiveData employerEmail = new MutableLiveData();
    public final MutableLiveData contactNumber = new MutableLiveData();
    public final MutableLiveData countryName = new MutableLiveData();
    public final MutableLiveData countryCode = new MutableLiveData();
}
