package app.candidate.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * One header entry of a save request. The view models put exactly one in each request, with an
 * empty value: CandidateViewModel fills value, CandidateProfileViewModel fills headerValue.
 */
public class RequestHeader {

    public final MutableLiveData<String> value = new MutableLiveData<>();
    public final MutableLiveData<String> headerValue = new MutableLiveData<>();

}
