/*
 * Groups five string values and three lists (chips, report and team entries) as LiveData, which
 * buildStateRequest fills to form the state request.
 */
package onboarding;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.onboarding.ReportStateHolder;
import app.onboarding.TeamStateHolder;

public class FeedbackLiveDataSet {

    /**
     * buildStateRequest puts the candidate id here, the session token in second and the join flag
     * in third.
     */
    public final MutableLiveData<String> first = new MutableLiveData<>();
    public final MutableLiveData<String> second = new MutableLiveData<>();
    public final MutableLiveData<String> third = new MutableLiveData<>();
    public final MutableLiveData<String> fourth = new MutableLiveData<>();
    public final MutableLiveData<String> fifth = new MutableLiveData<>();

    public final MutableLiveData<List<ChipLiveDataSet>> sixth = new MutableLiveData<>(); //chips

    public final MutableLiveData<List<ReportStateHolder>> seventh = new MutableLiveData<>(); //report
    public final MutableLiveData<List<TeamStateHolder>> eighth = new MutableLiveData<>(); // team

    public FeedbackLiveDataSet() {

    }
}
