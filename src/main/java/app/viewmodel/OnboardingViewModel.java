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

import data.ApiRepository;

import app.json.RequestBuilder;

import java.io.File;
import java.io.IOException;

import le.g_2;
import le.h_2;

import oe.b_2;

import offer.OfferDetails;

import app.candidate.data2.PreboardSectionStates;

public class OnboardingViewModel extends BaseViewModel {

    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<String> snackbarLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<DocumentStatus> documentLiveData = new MutableLiveData<>();
    private final MutableLiveData<PreboardSectionStates> surveyLiveData = new MutableLiveData<>();
    private final MutableLiveData<OfferDetails> offerLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> uploadLiveData = new MutableLiveData<>();

    public OnboardingViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
        setSubtitle(null);
        loadingLiveData.o(false);
        surveyLiveData.o(null);
        documentLiveData.o(null);
        offerLiveData.o(null);
        uploadLiveData.o(null);
    }

    private static void emitEncodedBitmap(Bitmap bitmap, h_2 emitter) {
        emitter.a(ImageUtils.encodeBitmapWithLimit(bitmap));
    }

    private void postEncodedBitmap(MutableLiveData<String> live, String url) {
        loadingLiveData.o(false);
        live.o(url);
    }

    private void postEncodeError(MutableLiveData<String> live, Throwable throwable) {
        live.o(null);
        loadingLiveData.o(false);
    }

    private void postUploadedBitmap(MutableLiveData<String> live, String url) {
        loadingLiveData.o(false);
        live.o(url);
    }

    private void postUploadError(MutableLiveData<String> live, Throwable throwable) {
        live.o(null);
        loadingLiveData.o(false);
    }

    private static void emitBitmapPart(Bitmap bitmap, h_2 emitter) {
        emitter.a(ImageUtils.encodeBitmapSizeCheck(bitmap));
    }

    private void emitUriStream(Uri uri, h_2 emitter) throws IOException {
        emitter.a(ImageUtils.encodeStreamToBase64(getContext().getContentResolver().openInputStream(uri)));
    }

    private void postStreamResult(MutableLiveData<String> live, String url) {
        loadingLiveData.o(false);
        live.o(url);
    }

    private void postStreamError(MutableLiveData<String> live, Throwable throwable) {
        live.o(null);
        loadingLiveData.o(false);
    }

    private void handleLinkResult(MutableLiveData<String> live, String response) {
        loadingLiveData.o(false);
        if (response.equalsIgnoreCase("SUCCESS")) {
            live.o(response);
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleLinkError(Throwable throwable) {
        loadingLiveData.o(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleOfferResponse(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            offerLiveData.o((OfferDetails) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleOfferError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleSurveyResponse(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            surveyLiveData.o((PreboardSectionStates) holder.getValue());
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
            documentLiveData.o((DocumentStatus) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleDocumentError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleDocumentRefresh(ValueHolder holder) {
        setLoading(false);
        if (holder.getText().isEmpty()) {
            documentLiveData.o((DocumentStatus) holder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleDocumentRefreshError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleProfileResponse(MutableLiveData<UploadResponse> live, ValueHolder holder) {
        loadingLiveData.o(false);
        if (holder.getText().isEmpty()) {
            live.o((UploadResponse) holder.getValue());
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void handleProfileError(Throwable throwable) {
        loadingLiveData.o(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    public MutableLiveData<String> uploadEncodedBitmap(Bitmap bitmap) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.o(true);
        b_2 disposable = g_2
                .b(emitter -> emitEncodedBitmap(bitmap, emitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(value -> postEncodedBitmap(live, value),
                        throwable -> postEncodeError(live, throwable));
        getDelegate().a(disposable);
        return live;
    }

    public MutableLiveData<String> uploadBitmapPart(Bitmap bitmap) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.o(true);
        b_2 disposable = g_2
                .b(emitter -> emitBitmapPart(bitmap, emitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(value -> postUploadedBitmap(live, value),
                        throwable -> postUploadError(live, throwable));
        getDelegate().a(disposable);
        return live;
    }

    public MutableLiveData<String> uploadFromUri(Uri uri) {
        MutableLiveData<String> live = new MutableLiveData<>();
        loadingLiveData.o(true);
        b_2 disposable = g_2
                .b(emitter -> emitUriStream(uri, emitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(value -> postStreamResult(live, value),
                        throwable -> postStreamError(live, throwable));
        getDelegate().a(disposable);
        return live;
    }

    public MutableLiveData<String> uploadFile(File file, String result) {
        MutableLiveData<String> live = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadingLiveData.o(true);
            b_2 disposable = getDataHelper()
                    .uploadDocument(result, file)
                    .c(ne.a_2.a())
                    .f(ef.a_2.b())
                    .d(value -> handleLinkResult(live, value),
                            throwable -> handleLinkError(throwable));
            getDelegate().a(disposable);
        } else {
            setLoading(false);
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return live;
    }

    public File buildCacheFile(String result, Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(context.getFilesDir().getAbsolutePath(), result);
        } else {
            file = new File(context.getApplicationContext().getFilesDir(), result);
        }
        return file;
    }

    public MutableLiveData<OfferDetails> fetchOffer() {
        String result = getDataHelper().getUserId();
        String token = getDataHelper().getToken();
        String input = getDataHelper().getVersion();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().a(getDataHelper()
                    .fetchOfferDetails(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), result, token, input)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(value -> handleOfferResponse(value),
                            throwable -> handleOfferError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return offerLiveData;
    }

    public MutableLiveData<PreboardSectionStates> fetchSurvey() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().a(getDataHelper()
                    .fetchSectionStates(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), getDataHelper().getToken())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(value -> handleSurveyResponse(value),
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

    public MutableLiveData<DocumentStatus> getDocumentLiveData() {
        return documentLiveData;
    }

    public MutableLiveData<DocumentStatus> fetchDocuments() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().a(getDataHelper()
                    .fetchDocumentStatus(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), getDataHelper().getVersion(), getDataHelper().getToken())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(value -> handleDocumentResponse(value),
                            throwable -> handleDocumentError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return documentLiveData;
    }

    public MutableLiveData<DocumentStatus> updateProfile() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            CandidateProfileRequest request = new CandidateProfileRequest(getDataHelper().getVersion(), getDataHelper().getToken(), getDataHelper().getUserId());
            setLoading(true);
            getDelegate().a(getDataHelper()
                    .submitProfile(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), new Gson().toJson(request))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(value -> handleDocumentRefresh(value),
                            throwable -> handleDocumentRefreshError(throwable)));
        } else {
            setLoading(false);
            setSubtitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return documentLiveData;
    }

    public MutableLiveData<UploadResponse> submitProfileForm(String input, String result1, String result2, String result3) {
        MutableLiveData<UploadResponse> live = new MutableLiveData<>();
        loadingLiveData.o(true);
        String user = getDataHelper().getUserId();
        String token = getDataHelper().getToken();
        String ver = getDataHelper().getVersion();
        String res = getDataHelper().getUserName();
        String val = getDataHelper().getUserType();

        String body = RequestBuilder.buildAttachmentUpload(token, ver, user, input, result1.trim(), result2, result3, res, val);

        b_2 disposable = getDataHelper()
                .uploadAttachment(getContext(), getDataHelper().getClientId(), getDataHelper().getClientSecret(), body)
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(value -> handleProfileResponse(live, value),
                        throwable -> handleProfileError(throwable));
        getDelegate().a(disposable);
        return live;
    }
}
