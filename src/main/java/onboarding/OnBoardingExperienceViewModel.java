package onboarding;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import api.ApiRepository;
import app.common.NetworkUtils;
import app.json.RequestBuilder;
import app.onboarding.DocumentStateHolder;
import app.onboarding.OnboardingDetails;
import app.onboarding.ProfileStateHolder;
import app.onboarding.ReportStateHolder;
import app.onboarding.TeamStateHolder;
import submission.JoinSubmit;
import submission.SubmitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Every loader returns its live data at once and fills it later from the response callback, so
 * callers observe before the data exists.
 */
public class OnBoardingExperienceViewModel extends BaseViewModel {

    /**
     * loading4 tracks only the submit call. The other requests use setLoading.
     */
    public MutableLiveData<Boolean> loading4 = new MutableLiveData<>();

    private final MutableLiveData<SubmitResult> submitResult = new MutableLiveData<>();
    private final MutableLiveData<ProfileStateHolder> feedbackState = new MutableLiveData<>();
    private final MutableLiveData<ScreeningDetails> profile = new MutableLiveData<>();

    /**
     * These are single instances reused across calls. Each build rewrites their fields rather than
     * creating a new object.
     */
    private final JoinSubmit submitRequest = new JoinSubmit();
    private final FeedbackLiveDataSet liveDataSet = new FeedbackLiveDataSet();

    private final MutableLiveData<OnboardingDetails> details = new MutableLiveData<>();
    private final MutableLiveData<List<String>> options = new MutableLiveData<>();

    public OnBoardingExperienceViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        setSubtitle(null);
        this.submitResult.o(null);
        this.profile.o(null);
        this.details.o(null);
        this.options.o(null);
        this.loading4.o(false);
    }

    /**
     * All response callbacks follow one rule. Empty text means success, and the value is cast to
     * the expected type. Any text, or a thrown error, posts the network-issue message through
     * setSubtitle and leaves the live data as it was. The loading flag is cleared first on every
     * path.
     */
    private void onProfileLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.profile.o((ScreeningDetails) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onProfileError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onDetailsLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.details.o((OnboardingDetails) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onDetailsError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onOptionsLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.options.o((List<String>) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onOptionsError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Clears loading4 rather than the shared loading flag, matching where submitFeedback set it.
     */
    private void onSubmitSuccess(ValueHolder holder) {
        loading4.o(false);
        if (holder.getText().isEmpty()) {
            this.submitResult.o((SubmitResult) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSubmitError(Throwable throwable) {
        loading4.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onStateLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.feedbackState.o((ProfileStateHolder) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onStateError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Without a network, no request is made and the no-connection message goes through setTitle.
     * The same submitResult instance is returned on every call.
     */
    public MutableLiveData<SubmitResult> submitFeedback(List<DocumentStateHolder> chips, TeamStateHolder team, String joinFlag) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            loading4.o(true);
            getDelegate().add(getDataHelper().submitJoin(getApplication(), getDataHelper().getDeviceId(), getDataHelper().getAppVersion(),
                    RequestBuilder.buildJoinSubmit(buildSubmitRequest(chips, team, joinFlag)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d((response) ->
                                    onSubmitSuccess((ValueHolder) response),
                            (throwable) -> {
                                onSubmitError((Throwable) throwable);
                            }));
        } else {
            loading4.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return submitResult;
    }

    /**
     * Unlike the loaders below, this fetches on every call, even if a state is already held. When
     * offline, its message goes through setSubtitle rather than setTitle.
     */
    public MutableLiveData<ProfileStateHolder> loadState(String joinFlag) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);
            getDelegate().add(getDataHelper().fetchState(getApplication(), getDataHelper().getDeviceId(), getDataHelper().getAppVersion(),
                    RequestBuilder.buildJoiningExperience(buildStateRequest(joinFlag)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d((response) ->
                                    onStateLoaded((ValueHolder) response),
                            (throwable) -> {
                                onStateError((Throwable) throwable);
                            }));
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return feedbackState;
    }

    /**
     * Fetches only while profile is still null, so a loaded value is reused. A failed fetch leaves
     * it null, and the next call tries again.
     */
    public MutableLiveData<ScreeningDetails> loadProfile() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (this.profile.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchProfile(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getRequisitionId(),
                        getDataHelper().getCandidateId(), getDataHelper().getSessionToken())
                        .f(ef.a_2.b())
                        .c(ne.a_2.a())
                        .d((response) ->
                                        onProfileLoaded((ValueHolder) response),
                                (throwable) -> {
                                    onProfileError((Throwable) throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return profile;
    }

    /**
     * Same rule as loadProfile: a fetch happens only while details is null.
     */
    public MutableLiveData<OnboardingDetails> loadDetails() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (this.details.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchDetails(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getCandidateId(),
                        getDataHelper().getJobCode(), getDataHelper().getRequisitionId(),
                        getDataHelper().getOfficeCode(), getDataHelper().getSessionToken())
                        .f(ef.a_2.b())
                        .c(ne.a_2.a())
                        .d((response) ->
                                        onDetailsLoaded((ValueHolder) response),
                                (throwable) -> {
                                    onDetailsError((Throwable) throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return details;
    }

    /**
     * Same rule: a fetch happens only while options is null.
     */
    public MutableLiveData<List<String>> loadOptions() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (this.options.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchOptions(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getCandidateId(), getDataHelper().getSessionToken())
                        .f(ef.a_2.b())
                        .c(ne.a_2.a())
                        .d((response) ->
                                        onOptionsLoaded((ValueHolder) response),
                                (throwable) -> {
                                    onOptionsError((Throwable) throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return options;
    }

    /**
     * Rewrites every field of the shared submitRequest. The chips and team are stored as passed.
     */
    private JoinSubmit buildSubmitRequest(List<DocumentStateHolder> chips, TeamStateHolder team, String joinFlag) {
        submitRequest.candidateId.o(getDataHelper().getCandidateId());
        submitRequest.sessionToken.o(getDataHelper().getSessionToken());

        submitRequest.jobCode.o(getDataHelper().getJobCode());
        submitRequest.requisitionId.o(getDataHelper().getRequisitionId());
        submitRequest.officeCode.o(getDataHelper().getOfficeCode());
        submitRequest.joinFlag.o(joinFlag);

        submitRequest.chips.o(chips);

        submitRequest.team.o(team);
        return submitRequest;
    }

    // request with one placeholder entry in each list
    private FeedbackLiveDataSet buildStateRequest(String joinFlag) {
        // The fields are positional: first is the candidate id, second the session token and third
        // the join flag. Fourth and fifth are always empty strings.
        liveDataSet.first.o(getDataHelper().getCandidateId());
        liveDataSet.second.o(getDataHelper().getSessionToken());
        liveDataSet.third.o(joinFlag);
        liveDataSet.fourth.o("");
        liveDataSet.fifth.o("");

        List chipList = new ArrayList<ChipLiveDataSet>();
        ChipLiveDataSet chipItem = new ChipLiveDataSet();
        // The placeholder chip carries code "000" with an empty title and note.
        chipItem.code.o("000");
        chipItem.title.o("");
        chipItem.note.o("");
        chipList.add(chipItem);
        liveDataSet.sixth.o(chipList);

        List reportList = new ArrayList<ReportStateHolder>();
        // teamList is created here and filled below with one empty TeamStateHolder.
        List teamList = new ArrayList<TeamStateHolder>();
        ReportStateHolder reportItem = new ReportStateHolder();
        reportItem.rightData.o("");
        reportItem.leftData.o("");
        reportList.add(reportItem);
        liveDataSet.seventh.o(reportList);

        TeamStateHolder teamItem = new TeamStateHolder();
        teamItem.primaryData.o("");
        teamItem.secondaryData.o("");
        teamList.add(teamItem);
        liveDataSet.eighth.o(teamList);

        return liveDataSet;
    }

}
