/*
 * Loads onboarding data and submits feedback through the data helper using RxJava. Requests run on
 * the io scheduler and results are handled on the main thread. Each public method checks
 * connectivity, starts a request, and returns at once a LiveData that its success handler fills
 * later. A success handler treats an empty holder text as success and casts the holder value;
 * otherwise it, like each error handler, posts a network-issue message via setSubtitle.
 * loadProfile, loadDetails and loadOptions skip the request once their value is set, while
 * loadState and submitFeedback fetch on every call. Requests are built into two instance objects
 * that each call overwrites.
 */
package onboarding;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.data.ApiRepository;
import app.common.NetworkUtils;
import app.json.RequestBuilder;
import app.onboarding.DocumentStateHolder;
import app.onboarding.OnboardingDetails;
import app.onboarding.ProfileStateHolder;
import app.onboarding.ReportStateHolder;
import app.onboarding.TeamStateHolder;
import submission.JoinSubmit;
import submit.SubmitResult;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnBoardingExperienceViewModel extends BaseViewModel {

    /**
     * Loading flag for the submit request only; the load methods use the base class's setLoading
     * instead.
     */
    public MutableLiveData<Boolean> loading4 = new MutableLiveData<>();

    /**
     * Each load or submit method returns one of these fields, which its success handler fills
     * later.
     */
    private final MutableLiveData<SubmitResult> submitResult = new MutableLiveData<>();
    private final MutableLiveData<ProfileStateHolder> feedbackState = new MutableLiveData<>();
    private final MutableLiveData<ScreeningDetails> profile = new MutableLiveData<>();

    /**
     * Reused for every submit: buildSubmitRequest overwrites its fields on each call instead of
     * creating a new request.
     */
    private final JoinSubmit submitRequest = new JoinSubmit();
    /**
     * Reused the same way for the state request built by buildStateRequest.
     */
    private final FeedbackLiveDataSet liveDataSet = new FeedbackLiveDataSet();

    private final MutableLiveData<OnboardingDetails> details = new MutableLiveData<>();
    private final MutableLiveData<List<String>> options = new MutableLiveData<>();

    /**
     * Starts the result, profile, details and options values at null. The null checks in
     * loadProfile, loadDetails and loadOptions rely on this to decide whether to fetch, and new
     * observers first receive these nulls.
     */
    public OnBoardingExperienceViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        setSubtitle(null);
        this.submitResult.setValue(null);
        this.profile.setValue(null);
        this.details.setValue(null);
        this.options.setValue(null);
        this.loading4.setValue(false);
    }

    /**
     * An empty holder text means success, and the value is cast to the expected type; any text
     * means the call failed and a network message goes to the subtitle. The other success handlers
     * follow the same rule.
     */
    private void onProfileLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.profile.setValue((ScreeningDetails) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Errors clear loading and post the same network message, leaving profile null so the next
     * loadProfile call fetches again.
     */
    private void onProfileError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onDetailsLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.details.setValue((OnboardingDetails) holder.getValue());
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
            this.options.setValue((List<String>) holder.getValue());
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
        loading4.setValue(false);
        if (holder.getText().isEmpty()) {
            this.submitResult.setValue((SubmitResult) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSubmitError(Throwable throwable) {
        loading4.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Publishes the state holder that the fragment's stateObserver receives.
     */
    private void onStateLoaded(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            this.feedbackState.setValue((ProfileStateHolder) holder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onStateError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Sends the feedback when a connection is available and returns submitResult at once; the
     * value arrives later on the main thread. Without a connection it clears loading4 and posts a
     * no-internet message through setTitle, which the fragment shows as a snackbar.
     */
    public MutableLiveData<SubmitResult> submitFeedback(List<DocumentStateHolder> chips, TeamStateHolder team, String joinFlag) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            loading4.setValue(true);
            // The request goes out on the io scheduler and the reply is handled on the main
            // thread, where setValue may be called. The subscription is kept in the base class's
            // delegate.
            getDelegate().add(getDataHelper().submitJoin(getApplication(), getDataHelper().getDeviceId(), getDataHelper().getAppVersion(),
                    RequestBuilder.buildJoinSubmit(buildSubmitRequest(chips, team, joinFlag)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) ->
                                    onSubmitSuccess(response),
                            (throwable) -> {
                                onSubmitError(throwable);
                            }));
        } else {
            loading4.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return submitResult;
    }

    /**
     * Fetches the state on every call, unlike the three loaders below, and returns feedbackState
     * for the caller to observe. Without a connection, the message goes through setSubtitle.
     */
    public MutableLiveData<ProfileStateHolder> loadState(String joinFlag) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);
            getDelegate().add(getDataHelper().fetchState(getApplication(), getDataHelper().getDeviceId(), getDataHelper().getAppVersion(),
                    RequestBuilder.buildJoiningExperience(buildStateRequest(joinFlag)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) ->
                                    onStateLoaded(response),
                            (throwable) -> {
                                onStateError(throwable);
                            }));
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return feedbackState;
    }

    public MutableLiveData<ScreeningDetails> loadProfile() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            // Fetches only while no profile is stored; once one arrives, later calls return the
            // cached LiveData without a request.
            if (this.profile.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchProfile(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getRequisitionId(),
                        getDataHelper().getCandidateId(), getDataHelper().getSessionToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) ->
                                        onProfileLoaded(response),
                                (throwable) -> {
                                    onProfileError(throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return profile;
    }

    /**
     * Follows the same cached pattern as loadProfile, with the job, requisition and office codes
     * added to the request.
     */
    public MutableLiveData<OnboardingDetails> loadDetails() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (this.details.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchDetails(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getCandidateId(),
                        getDataHelper().getJobCode(), getDataHelper().getRequisitionId(),
                        getDataHelper().getOfficeCode(), getDataHelper().getSessionToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) ->
                                        onDetailsLoaded(response),
                                (throwable) -> {
                                    onDetailsError(throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return details;
    }

    /**
     * Follows the same cached pattern again for the options list.
     */
    public MutableLiveData<List<String>> loadOptions() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (this.options.getValue() == null) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchOptions(getApplication(), getDataHelper().getDeviceId(),
                        getDataHelper().getAppVersion(), getDataHelper().getCandidateId(), getDataHelper().getSessionToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) ->
                                        onOptionsLoaded(response),
                                (throwable) -> {
                                    onOptionsError(throwable);
                                }));
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return options;
    }

    /**
     * Fills the shared request with identifiers from the data helper plus the given join flag,
     * chips and team, replacing whatever the previous submit left.
     */
    private JoinSubmit buildSubmitRequest(List<DocumentStateHolder> chips, TeamStateHolder team, String joinFlag) {
        submitRequest.candidateId.setValue(getDataHelper().getCandidateId());
        submitRequest.sessionToken.setValue(getDataHelper().getSessionToken());

        submitRequest.jobCode.setValue(getDataHelper().getJobCode());
        submitRequest.requisitionId.setValue(getDataHelper().getRequisitionId());
        submitRequest.officeCode.setValue(getDataHelper().getOfficeCode());
        submitRequest.joinFlag.setValue(joinFlag);

        submitRequest.chips.setValue(chips);

        submitRequest.team.setValue(team);
        return submitRequest;
    }

    // request with one placeholder entry in each list
    private FeedbackLiveDataSet buildStateRequest(String joinFlag) {
        // The first three fields carry the candidate id, session token and join flag; the fourth
        // and fifth are sent empty.
        liveDataSet.first.setValue(getDataHelper().getCandidateId());
        liveDataSet.second.setValue(getDataHelper().getSessionToken());
        liveDataSet.third.setValue(joinFlag);
        liveDataSet.fourth.setValue("");
        liveDataSet.fifth.setValue("");

        List chipList = new ArrayList<ChipLiveDataSet>();
        ChipLiveDataSet chipItem = new ChipLiveDataSet();
        chipItem.code.setValue("000");
        chipItem.title.setValue("");
        chipItem.note.setValue("");
        chipList.add(chipItem);
        liveDataSet.sixth.setValue(chipList);

        List reportList = new ArrayList<ReportStateHolder>();
        List teamList = new ArrayList<TeamStateHolder>();
        ReportStateHolder reportItem = new ReportStateHolder();
        reportItem.rightData.setValue("");
        reportItem.leftData.setValue("");
        reportList.add(reportItem);
        liveDataSet.seventh.setValue(reportList);

        TeamStateHolder teamItem = new TeamStateHolder();
        teamItem.primaryData.setValue("");
        teamItem.secondaryData.setValue("");
        teamList.add(teamItem);
        liveDataSet.eighth.setValue(teamList);

        // Returns the shared liveDataSet, so each call overwrites the values from the previous
        // one.
        return liveDataSet;
    }

}
