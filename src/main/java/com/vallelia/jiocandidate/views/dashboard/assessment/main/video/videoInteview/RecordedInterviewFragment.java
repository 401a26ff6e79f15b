/*
 * Plays back one recorded interview answer from a local file and lets the candidate either discard
 * it and retake it, or upload it. getInstance sets the file path, the session index and the
 * question, and puts them in the arguments. onCreate restores them from those arguments by looking
 * the question up in the application's pending-question list. setupUI builds the player and wires
 * two buttons: one deletes the file and goes back, the other confirms and then calls
 * sendFileToServer. On success the upload marks the question completed, deletes the file and backs
 * out three times. A local receiver registered during the upload offers to cancel the call if the
 * network drops. The lifecycle methods pause, resume and release the player and both receivers.
 */
package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.gson.Gson;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.jiocandidate.views.offeracceptance.discover_jio.my_jio.NetworkStateChangeReceiver;
import com.vallelia.velbeno.R;

import app.databinding.MediaPlayerBinding;
import app.common.ApiConstants;
import common.AuthHeaders;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.NetworkUtils;
import app.network.ApiClients;
import app.network2.VideoUploadApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class RecordedInterviewFragment extends BaseFragment {
    private static final String TAG = "RecordedVideo";
    private static final boolean DO_LOGGING = true;
    /**
     * 60000 ms is 60 seconds, and the chained definitions make the write and connect timeouts
     * equal to the read timeout.
     */
    private static final Long READ_TIMEOUT_MILLISECONDS = 60000L;
    private static final Long WRITE_TIMEOUT_MILLISECONDS = READ_TIMEOUT_MILLISECONDS;
    private static final Long CONNECT_TIMEOUT_MILLISECONDS = WRITE_TIMEOUT_MILLISECONDS;
    private MediaPlayerBinding binding;
    /**
     * Path of the recorded video on the device: the player loads it, sendFileToServer reads it
     * whole, and deleteFile removes it.
     */
    private String url;
    private NetworkStateChangeReceiver networkStateChangeReceiver;
    /**
     * Set to true when an upload starts. Only uploadNetworkReceiver reads it, acting on the first
     * network broadcast while it is true and then clearing it.
     */
    private boolean localBroadcast;
    private GetVidIntPendIntToQuesListResponse jobModel;
    /**
     * Index into the application's VidIntPendIntToList; the ID found at that index is sent as the
     * sessionid form field.
     */
    private int jobPos;
    private ExoPlayer player;
    /**
     * True only while the player is in STATE_READY. onResume uses it, so playback that had ended
     * (STATE_ENDED) is not restarted.
     */
    private boolean isPlaying;
    /**
     * Set on reaching STATE_READY and cleared when onPlayerError retries. An item that fails
     * before ever becoming ready is therefore not re-prepared, and the retry cannot loop.
     */
    private boolean readySincePrepare;
    private BroadcastReceiver uploadNetworkReceiver;

    public RecordedInterviewFragment() {
    }

    /**
     * Logs whole request and response bodies; its only caller is createSecureClient.
     */
    private Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * Does nothing when url is null or the file is already gone; the boolean that File.delete
     * returns is ignored.
     */
    private void deleteFile() {
        if (null != url) {
            File file = new File(url);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Sets the fields directly for the first creation and also writes them to the arguments. After
     * the fragment is recreated, onCreate rebuilds the fields from those arguments.
     */
    public static Fragment getInstance(int position, GetVidIntPendIntToQuesListResponse jobModel, String uploadUrl) {
        Fragment fragment = new RecordedInterviewFragment();
        ((RecordedInterviewFragment) fragment).url = uploadUrl;
        ((RecordedInterviewFragment) fragment).jobModel = jobModel;
        ((RecordedInterviewFragment) fragment).jobPos = position;
        // The question model can't go into a Bundle, so the arguments keep its index in the
        // pending-question list that the application holds.
        Bundle args = new Bundle();
        args.putString("url", uploadUrl);
        args.putInt("jobPos", position);
        // indexOf relies on jobModel being in the list. If it is absent, the stored value is -1
        // and the list lookup in onCreate throws IndexOutOfBoundsException.
        args.putInt("questionPos", ((List) ((GetVideoPendingResponse) JioCandidateApp.getInstance().getCandidateList().get(0)).VidIntPendIntToQues.getValue()).indexOf(jobModel));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Playback stops but the player and its position are kept, so startPlayer continues from the
     * same point.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Builds a Retrofit service on the video-upload base URL, posts the form fields plus the whole
     * file, and reports the outcome on the main thread. While the call runs it also registers a
     * receiver that watches for network loss.
     */
    private void sendFileToServer() {
        binding.progressBinding.setLoading(true);
        // Must be set before the receiver below is registered, or that receiver ignores every
        // broadcast.
        localBroadcast = true;
        OkHttpClient client = createSecureClient();
        VideoUploadApi action = new Retrofit.Builder()
                .baseUrl(ApiClients.getVideoUploadUrl())
                .client(client)
                // the main thread, as Retrofit's Android platform gives it, wherever the app runs
                .callbackExecutor(ContextCompat.getMainExecutor(mActivity))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(VideoUploadApi.class);
        String CANDIDATE_ID = ((JioCandidateApp) mActivity.getApplication()).getProfileModel().getCandidateId();
        String SESSIONID = (String) ((GetVidIntPendIntToListResponse) ((List) ((GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0)).VidIntPendIntToList.getValue()).get(jobPos)).ID.getValue();
        String USERID = ((JioCandidateApp) mActivity.getApplication()).getProfileModel().getUserId();
        String QUESTION_ID = (String) jobModel.QUESTION_ID.getValue();
        // For example, candidate id C1 and question id Q7 give C1_Q7.mp4, which is used for the
        // filename, videourl and file-part fields.
        String FILENAME = CANDIDATE_ID + "_" + QUESTION_ID + ".mp4";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("filename", FILENAME)
                .addFormDataPart("candidateid", CANDIDATE_ID)
                .addFormDataPart("questid", QUESTION_ID)
                .addFormDataPart("videourl", FILENAME)
                .addFormDataPart("sessionid", SESSIONID)
                .addFormDataPart("userid", USERID);

        File sourceFile = new File(url);
        try (InputStream iStream = new FileInputStream(sourceFile)) {
            // The buffer is sized from available() and filled by one read call, so the whole video
            // is held in memory before it is sent.
            byte[] buffer = new byte[iStream.available()];
            if (iStream.read(buffer) != -1) {
                builder.addFormDataPart("file", FILENAME, RequestBody.create(MultipartBody.FORM, buffer));
                MultipartBody body = builder.build();
                // Basic authorization built from the app id and user type joined by a colon.
                Call<ResponseBody> call = action.uploadVideo(AuthHeaders.basic(ApiConstants.appId + ":" + ApiConstants.userType), body);
                // writeLog can throw IOException, which the outer catch handles. If it throws
                // here, the call is never enqueued and the loading indicator is switched off.
                FileUtils.writeLog(JioCandidateApp.getInstance().getActivity().getApplicationContext(), "sendFileToServerRequest\n" + new Gson().toJson(body));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.progressBinding.setLoading(false);
                        t.printStackTrace();
                        try {
                            FileUtils.writeLog(JioCandidateApp.getInstance().getActivity().getApplicationContext(), "sendFileToServerErrorResponse\n" + t.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // isCanceled is true when the network-loss dialog below cancelled the
                        // call; any other failure takes the second branch.
                        if (call.isCanceled()) {
                            Log.e(TAG, "request was cancelled");
                        } else {
                            Log.e(TAG, "other larger issue, i.e. no network connection?");
                        }

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            binding.progressBinding.setLoading(false);
                            // Every entry whose QUESTION_ID matches, ignoring case, gets COMPLETED
                            // set to "X". The question list adapter then shows that entry as done
                            // and ignores taps on it.
                            List<GetVidIntPendIntToQuesListResponse> responseModeModels = (List<GetVidIntPendIntToQuesListResponse>) ((GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0)).VidIntPendIntToQues.getValue();
                            for (int i = 0; i < responseModeModels.size(); i++) {
                                if (((String) responseModeModels.get(i).QUESTION_ID.getValue()).equalsIgnoreCase((String) jobModel.QUESTION_ID.getValue())) {
                                    ((GetVidIntPendIntToQuesListResponse) ((List) ((GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0)).VidIntPendIntToQues.getValue()).get(i)).COMPLETED.setValue("X");
                                }
                            }
                            deleteFile();
                            // Three back presses in a row follow a successful upload.
                            mActivity.onBackPressed();
                            mActivity.onBackPressed();
                            mActivity.onBackPressed();
                        } else {
                            binding.progressBinding.setLoading(false);
                            showSnackbar(getString(R.string.error_network_issue));
                        }

                    }
                });

                // Any receiver left from an earlier upload is removed first, so repeated uploads
                // never stack receivers on the same action.
                IntentFilter filter = new IntentFilter("com.example.developer.NetworkAvailable");
                if (uploadNetworkReceiver != null) {
                    LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(uploadNetworkReceiver);
                }
                uploadNetworkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Only the first broadcast after the upload starts counts. If it reports
                        // no network, a dialog appears and its OK button cancels the call, which
                        // then reaches onFailure with isCanceled true.
                        if (localBroadcast) {
                            if (!intent.getBooleanExtra("isNetworkAvailable", false)) {
                                localBroadcast = false;
                                binding.progressBinding.setLoading(false);
                                DialogHelper.showCustomButtonDialog(mActivity, "Error", getResources().getString(R.string.error_internet_not_connected), "OK", () -> {
                                    call.cancel();
                                });
                            } else {
                                localBroadcast = false;
                            }
                        }
                    }
                };
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadNetworkReceiver, filter);
            }
        } catch (IOException e) {
            // Reached if opening, reading or logging the file fails; the flag and the loading
            // indicator are reset and nothing is sent.
            localBroadcast = false;
            e.printStackTrace();
            binding.progressBinding.setLoading(false);
        }


    }

    /**
     * Needs binding to be set, and onCreateView calls it only once, when it creates the binding.
     */
    private void setupUI() {
        videoPlayer();
        binding.playButton.setOnClickListener(view -> {
            DialogHelper.showOptionalAlertDialog(getActivity(), "Are you sure you want to retake your video?", true, () -> {
                deleteFile();
                mActivity.onBackPressed();

            });
        });

        binding.pauseButton.setOnClickListener(view -> {
            // Without a network connection only an error dialog appears, and no upload is
            // attempted.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogHelper.showOptionalAlertDialog(getActivity(), "Are you sure you want to upload video?", true, () -> {
                    sendFileToServer();
                });
            } else {
                DialogHelper.showCustomButtonDialog(mActivity, "Error", getResources().getString(R.string.error_internet_not_connected), "OK", () -> {
                });
            }
        });
    }

    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * The player is built on the application context. When url is null it is attached to the view
     * with no media item and no listener.
     */
    private void videoPlayer() {
        player = new ExoPlayer.Builder(JioCandidateApp.getInstance().getApplicationContext()).build();
        binding.playerView.setPlayer(player);
        binding.playerView.setShowNextButton(false);
        binding.playerView.setShowPreviousButton(false);
        binding.playerView.setShowShuffleButton(false);
        if (url != null) {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        isPlaying = true;
                        readySincePrepare = true;
                    } else {
                        isPlaying = false;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // A playback error stops the player and, if the item became ready since it was
                    // last prepared, prepares the same item again, which resumes playback from the
                    // start.
                    player.stop();
                    if (readySincePrepare) {
                        readySincePrepare = false;
                        player.setMediaItem(mediaItem);
                        player.prepare();
                        player.setPlayWhenReady(true);
                    }
                    Log.e("PlayerError", "An error occurred: " + error.getMessage());
                }
            });
        }
    }


    /**
     * Returns null if any setup step throws, and sendFileToServer hands that result straight to
     * the Retrofit builder. On success every timeout is 60 seconds.
     */
    public OkHttpClient createSecureClient() {
        OkHttpClient client = null;
        try {
            final TrustManager[] trustManagers = new TrustManager[0];

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            Interceptor loggingInterceptor = createLoggingInterceptor();
            // Both branches build the same client; the logging interceptor is not attached.
            OkHttpClient.Builder builder;
            if (loggingInterceptor != null) {
                builder = new OkHttpClient.Builder()
                        .readTimeout(READ_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .writeTimeout(WRITE_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .connectTimeout(CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            } else {
                builder = new OkHttpClient.Builder()
                        .readTimeout(READ_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .writeTimeout(WRITE_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .connectTimeout(CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            }


            client = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not MainActivity. It has to run before
        // onCreate, which reads the application through mActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            jobPos = getArguments().getInt("jobPos", jobPos);
            // Looks the question up again by its stored position, so the application's list must
            // still hold the same question at that index.
            jobModel = (GetVidIntPendIntToQuesListResponse) ((List) ((GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0)).VidIntPendIntToQues.getValue()).get(getArguments().getInt("questionPos"));
        }
        setHasOptionsMenu(true);
        networkStateChangeReceiver = new NetworkStateChangeReceiver();
        // Registered on the activity here and unregistered in onDestroy; the two calls must stay
        // paired.
        getActivity().registerReceiver(networkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation, so the player and the button listeners are set up
        // only once per fragment instance.
        if (null == binding) {
            binding = (MediaPlayerBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_recorded_video_interview, container, false);
            setupUI();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releases the player and removes both receivers, ending what onCreate, setupUI and
        // sendFileToServer started.
        super.onDestroy();
        if (player != null)
            player.release();
        if (uploadNetworkReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(uploadNetworkReceiver);
        }
        mActivity.unregisterReceiver(networkStateChangeReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing leaves the player in STATE_READY, so isPlaying stays true and playback resumes;
        // it stays false once playback has ended.
        if (isPlaying) {
            startPlayer();
        }

    }
}
