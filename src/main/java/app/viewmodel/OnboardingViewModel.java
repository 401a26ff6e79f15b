/*
 * Runs background work for onboarding screens with RxJava Singles and reports results through
 * LiveData. The bitmap, stream, file-upload and form methods each return a new MutableLiveData
 * that gets at most one value. They raise loadingLiveData while working and report failures
 * through a null value or setTitle. fetchOffer, fetchSurvey, fetchDocuments and updateProfile
 * instead write into shared fields, return those fields on every call and report through
 * setLoading and setSubtitle. Work is subscribed on the io scheduler and observed on the Android
 * main thread, which setValue requires, and every subscription is added to getDelegate(). Results
 * arrive after the method returns, so callers must observe the returned LiveData.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.vallelia.jiocandidate.model.CandidateProfileRequest;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.ImageUtils;
import app.common.NetworkUtils;

import app.data.ApiRepository;

import app.json.RequestBuilder;

import java.io.File;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.disposables.Disposable;

import app.docupload.LiveDataHolder;

import app.candidate.data2.PreboardSectionStates;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnboardingViewModel extends BaseViewModel {

    public MutableLiveData<Bitmap> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<Uri> snackbarLiveData = new MutableLiveData<>();
    /**
     * Raised by the per-call methods and cleared on their success and failure paths; fetchOffer,
     * fetchSurvey, fetchDocuments and updateProfile use setLoading instead.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Receives results from both fetchDocuments and updateProfile, so observers of either one see
     * the latest of the two.
     */
    private final MutableLiveData<app.viewmodel.LiveDataHolder> documentLiveData = new MutableLiveData<>();
    private final MutableLiveData<PreboardSectionStates> surveyLiveData = new MutableLiveData<>();
    /**
     * The unqualified LiveDataHolder here is the imported app.docupload type, because a
     * single-type import shadows the same-named class in this package; documentLiveData names this
     * package's own class in full.
     */
    private final MutableLiveData<LiveDataHolder> offerLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> uploadLiveData = new MutableLiveData<>();

    /**
     * Each LiveData starts with a defined value, loading false and the rest null, so early
     * observers receive null rather than nothing.
     */
    public OnboardingViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
        setSubtitle(null);
        loadingLiveData.setValue(false);
        surveyLiveData.setValue(null);
        documentLiveData.setValue(null);
        offerLiveData.setValue(null);
        uploadLiveData.setValue(null);
    }

    /**
     * Runs on an io thread; an exception thrown inside Single.create goes to the error consumer,
     * which posts null.
     */
    private static void emitEncodedBitmap(Bitmap bitmap, SingleEmitter emitter) {
        emitter.onSuccess(ImageUtils.encodeBitmapWithLimit(bitmap));
    }

    private void postEncodedBitmap(MutableLiveData<String> live, String url) {
        loadingLiveData.setValue(false);
        live.setValue(url);
    }

    /**
     * The throwable is dropped; observers learn of the failure only from the null value.
     */
    private void postEncodeError(MutableLiveData<String> live, Throwable throwable) {
        live.setValue(null);
        loadingLiveData.setValue(false);
    }

    private void postUploadedBitmap(MutableLiveData<String> live, String url) {
        loadingLiveData.setValue(false);
        live.setValue(url);
    }

    private void postUploadError(MutableLiveData<String> live, Throwable throwable) {
        live.setValue(null);
        loadingLiveData.setValue(false);
    }

    private static void emitBitmapPart(Bitmap bitmap, SingleEmitter emitter) {
        emitter.onSuccess(ImageUtils.encodeBitmapSizeCheck(bitmap));
    }

    /**
     * An IOException from opening the stream reaches postStreamError and yields null; a successful
     * read yields the text returned by encodeStreamToBase64.
     */
    private void emitUriStream(Uri uri, SingleEmitter emitter) throws IOException {
        emitter.onSuccess(ImageUtils.encodeStreamToBase64(getContext().getContentResolver().openInputStream(uri)));
    }

    private void postStreamResult(MutableLiveData<String> live, String url) {
        loadingLiveData.setValue(false);
        live.setValue(url);
    }

    private void postStreamError(MutableLiveData<String> live, Throwable throwable) {
        live.setValue(null);
        loadingLiveData.setValue(false);
    }

    /**
     * Only a reply equal to SUCCESS, ignoring case, is posted: "success" reaches live, while
     * "FAILED" leaves live without a value and sets the network-issue title instead.
     */
    private void handleLinkResult(MutableLiveData<String> live, String response) {
        loadingLiveData.setValue(false);
        if (response.equalsIgnoreCase("SUCCESS")) {
            live.setValue(response);
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleLinkError(Throwable throwable) {
        loadingLiveData.setValue(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * An empty holder text marks success, and the value is cast to the offer type. Any text keeps
     * the previous offerLiveData value and sets the network-issue subtitle.
     */
    private void handleOfferResponse(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            offerLiveData.setValue((LiveDataHolder) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleOfferError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * Same rule as the offer handler, storing the section states in surveyLiveData.
     */
    private void handleSurveyResponse(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            surveyLiveData.setValue((PreboardSectionStates) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleSurveyError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleDocumentResponse(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            documentLiveData.setValue((app.viewmodel.LiveDataHolder) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleDocumentError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * Same rule as handleDocumentResponse, used for the profile submission in updateProfile, whose
     * reply also lands in documentLiveData.
     */
    private void handleDocumentRefresh(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            documentLiveData.setValue((app.viewmodel.LiveDataHolder) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleDocumentRefreshError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * On success the upload response is posted into the caller's LiveData; otherwise live stays
     * empty and the title carries the network-issue text.
     */
    private void handleProfileResponse(MutableLiveData<UploadResponse> live, ValueHolder holder) {
        loadingLiveData.setValue(false);
        if (holder.getText().isEmpty()) {
            live.setValue((UploadResponse) holder.getValue());
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleProfileError(Throwable throwable) {
        loadingLiveData.setValue(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * Only encodes the bitmap locally with encodeBitmapWithLimit and makes no repository call;
     * live gets the encoded string or null.
     */
    public MutableLiveData<String> uploadEncodedBitmap(Bitmap bitmap) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.setValue(true);
        Disposable disposable = Single
                .create(emitter -> emitEncodedBitmap(bitmap, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> postEncodedBitmap(live, (String) value),
                        throwable -> postEncodeError(live, throwable));
        getDelegate().add(disposable);
        return live;
    }

    /**
     * Same flow as uploadEncodedBitmap, but encodes with encodeBitmapSizeCheck.
     */
    public MutableLiveData<String> uploadBitmapPart(Bitmap bitmap) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.setValue(true);
        Disposable disposable = Single
                .create(emitter -> emitBitmapPart(bitmap, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> postUploadedBitmap(live, (String) value),
                        throwable -> postUploadError(live, throwable));
        getDelegate().add(disposable);
        return live;
    }

    /**
     * Reads the content behind uri through the content resolver on an io thread and posts the
     * encoded text, or null if opening or reading fails.
     */
    public MutableLiveData<String> uploadFromUri(Uri uri) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.setValue(true);
        Disposable disposable = Single
                .create(emitter -> emitUriStream(uri, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> postStreamResult(live, (String) value),
                        throwable -> postStreamError(live, throwable));
        getDelegate().add(disposable);
        return live;
    }

    public MutableLiveData<String> uploadFile(File file, String result) {
        MutableLiveData<String> live = new MutableLiveData<>();
        // When offline, no request starts and the returned live never receives a value; only the
        // title reports the missing connection.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadingLiveData.setValue(true);
            // subscribeOn still moves the upload to the io scheduler even though it follows
            // observeOn, because subscribeOn applies to the source wherever it sits in the chain.
            Disposable disposable = getDataHelper()
                    .uploadDocument(result, file)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(value -> handleLinkResult(live, value),
                            throwable -> handleLinkError(throwable));
            getDelegate().add(disposable);
        } else {
            setLoading(false);
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return live;
    }

    /**
     * Both branches place the file under the app's internal files directory with result as its
     * name, so the storage mount state does not change the location; the file itself is not
     * created here.
     */
    public File buildCacheFile(String result, Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(context.getFilesDir().getAbsolutePath(), result);
        } else {
            file = new File(context.getApplicationContext().getFilesDir(), result);
        }
        return file;
    }

    public MutableLiveData<LiveDataHolder> fetchOffer() {
        // The credentials are read before the connectivity check. The shared offerLiveData is
        // returned at once, and the response replaces its value later.
        String result = getDataHelper().getUserId();
        String token = getDataHelper().getToken();
        String input = getDataHelper().getVersion();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().add(getDataHelper()
                    .fetchOfferDetails(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), result, token, input)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> handleOfferResponse(value),
                            throwable -> handleOfferError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return offerLiveData;
    }

    /**
     * Returns the shared surveyLiveData, which keeps its earlier value until the new response
     * arrives.
     */
    public MutableLiveData<PreboardSectionStates> fetchSurvey() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().add(getDataHelper()
                    .fetchSectionStates(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), getDataHelper().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> handleSurveyResponse(value),
                            throwable -> handleSurveyError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return surveyLiveData;
    }

    public MutableLiveData<PreboardSectionStates> getSurveyLiveData() {
        return surveyLiveData;
    }

    public MutableLiveData<app.viewmodel.LiveDataHolder> getDocumentLiveData() {
        return documentLiveData;
    }

    /**
     * Returns the shared documentLiveData, which updateProfile also writes into.
     */
    public MutableLiveData<app.viewmodel.LiveDataHolder> fetchDocuments() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().add(getDataHelper()
                    .fetchDocumentStatus(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), getDataHelper().getVersion(), getDataHelper().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> handleDocumentResponse(value),
                            throwable -> handleDocumentError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return documentLiveData;
    }

    public MutableLiveData<app.viewmodel.LiveDataHolder> updateProfile() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // The profile request is built from version, token and user id and sent as Gson JSON
            // together with the client id and secret.
            CandidateProfileRequest request = new CandidateProfileRequest(getDataHelper().getVersion(), getDataHelper().getToken(), getDataHelper().getUserId());
            setLoading(true);
            getDelegate().add(getDataHelper()
                    .submitProfile(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), new Gson().toJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> handleDocumentRefresh(value),
                            throwable -> handleDocumentRefreshError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return documentLiveData;
    }

    /**
     * Unlike uploadFile, this method runs no connectivity check first; a failure sets the title
     * and leaves the returned live without a value.
     */
    public MutableLiveData<UploadResponse> submitProfileForm(String input, String result1, String result2, String result3) {
        MutableLiveData<UploadResponse> live = new MutableLiveData<>();
        loadingLiveData.setValue(true);
        String user = getDataHelper().getUserId();
        String token = getDataHelper().getToken();
        String ver = getDataHelper().getVersion();
        String res = getDataHelper().getUserName();
        String val = getDataHelper().getUserType();

        // Only result1 is trimmed before it goes into the request body; the user name and type
        // come from the data helper.
        String body = RequestBuilder.buildAttachmentUpload(token, ver, user, input, result1.trim(), result2, result3, res, val);

        Disposable disposable = getDataHelper()
                .uploadAttachment(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> handleProfileResponse(live, value),
                        throwable -> handleProfileError(throwable));
        getDelegate().add(disposable);
        // The returned live is filled later on the main thread by handleProfileResponse.
        return live;
    }
}
