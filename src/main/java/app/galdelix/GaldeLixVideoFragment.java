/*
 * Plays an HLS video picked from a spinner of sections loaded through ProfileViewModel, and
 * submits a request whose result dialog leads either to GaldeLixFragment or back. loadSections
 * feeds sourceObserver, which fills the spinner with a placeholder followed by the loaded skills.
 * Each selection stores the item's tags as videoUrl, then releases and rebuilds the ExoPlayer. The
 * player is freed on pause or stop depending on API level and rebuilt in onResume;
 * network-available broadcasts and some playback errors also rebuild it. Fullscreen moves the
 * single video view between mediaFrame and a full-screen dialog, and reaching the end of playback
 * sets the profile's seen flag to "X".
 */
package app.galdelix;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;

import app.ui.adapters.SectionSpinnerAdapter;

import com.vallelia.jiocandidate.views.base.BaseFragment;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.offeracceptance.discover_jio.my_jio.NetworkStateChangeReceiver;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.common.DialogHelper;
import app.common.RepositoryProvider;
import app.common.SupportContactHelper;

import app.databinding.FragmentPreBoardingVideoBinding;

import androidx.media3.exoplayer.source.MediaSource;

import app.profile.DetailsData;
import app.profile.MiscData;
import app.profile.ProfileViewModel;
import app.profile.SectionsData;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener and as the Player.Listener added to each player it builds, so the
 * playback callbacks below always concern whichever player is current.
 */
public class GaldeLixVideoFragment extends BaseFragment implements View.OnClickListener, Player.Listener {
    private ProfileViewModel viewModel;
    /**
     * Spinner entries: index 0 is the placeholder, and later indexes are the loaded skills;
     * spinner positions index straight into this list.
     */
    private List items;
    private Menu OptionsMenu;
    private SectionsData sourceData;
    private FragmentPreBoardingVideoBinding binding;
    /**
     * Set in onAttach and used to build the player, so it is null before attach.
     */
    private Context context;
    private View rootView;
    /**
     * Holds the tags value of the selected spinner item; initPlayer builds nothing while it is
     * null or empty.
     */
    private String videoUrl;
    private Dialog fullscreenDialog;
    /**
     * True while the video view sits in fullscreenDialog rather than in mediaFrame; the button
     * toggle and the dialog's back handling both read it.
     */
    private boolean isFullscreen = false;
    /**
     * Set once playback reaches STATE_READY and cleared before an error-driven rebuild, so it
     * gates retries in onPlayerError.
     */
    private boolean readySinceInit;
    /**
     * Null whenever no player is live; releasePlayer resets it, and initPlayer builds only when it
     * is null.
     */
    private ExoPlayer player;
    private NetworkStateChangeReceiver networkReceiver;
    /**
     * Kept so onDestroy can unregister the same instance from LocalBroadcastManager.
     */
    private BroadcastReceiver networkAvailableReceiver;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_video, container, false);
        BottomNavigationView navigation = getActivity().findViewById(R.id.navigation);
        navigation.setVisibility(View.VISIBLE);

        GaldeLixViewModelFactory factory
                = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));

        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and can be shared with other fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity(), factory).get(ProfileViewModel.class);

        // Any non-null title value is shown as a snackbar through showMessage.
        viewModel.title.observe(this, urlObserver);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // setupUI needs viewModel and binding set above, because it starts loadSections and wires
        // the spinner.
        setupUI();
        setupFullscreenButton();
        createFullscreenDialog();

        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        networkReceiver = new NetworkStateChangeReceiver();

        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        IntentFilter intentFilter = new IntentFilter("com.example.NetworkAvailable");

        // On a broadcast whose flag is true, an existing player is released and rebuilt from the
        // current videoUrl; with no player nothing happens, and creation is left to onResume or a
        // spinner selection.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(networkAvailableReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isNetworkAvailable = intent.getBooleanExtra("isNetworkAvailable", false);

                if (isNetworkAvailable) {
                    if (player != null) {
                        releasePlayer();
                        initPlayer();
                    }
                }
            }
        }, intentFilter);

        if (mActivity instanceof MainActivity || !(mActivity instanceof OnBoardingDashboard)) {
            ((MainActivity) mActivity).setToolbarTitle("Discover ExampleCo");
        } else {
            ((OnBoardingDashboard) mActivity).setToolbarTitle("Discover ExampleCo");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the title set in onCreate when hosted in OnBoardingDashboard.
        if (mActivity instanceof OnBoardingDashboard) {
            ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
        }

        if (mActivity != null) {
            // Resuming requests portrait again, undoing any landscape request made for fullscreen.
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }

        // Mirrors the release split: on API M and below the player is freed in onPause, so it is
        // rebuilt on every resume; above M it is freed in onStop, so here it is built only when
        // none exists.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initPlayer();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivComplete) {
            submitSelection();
        }
    }

    /**
     * Receives viewModel.title values; showMessage drops nulls.
     */
    private final Observer<String> urlObserver = message -> {
        showMessage(message);
    };

    /**
     * The view must leave the dialog's content before addView, because a view can have only one
     * parent and addView throws otherwise.
     */
    private void exitFullscreen() {
        ((ViewGroup) binding.videoView.getParent()).removeView(binding.videoView);
        binding.mediaFrame.addView(binding.videoView);
        isFullscreen = false;
        fullscreenDialog.dismiss();
    }

    /**
     * Example: " v 1/manifest.f4m " is trimmed, the manifest name swapped and the space encoded,
     * giving "v%201/playlist.m3u8".
     */
    private MediaSource buildMediaSource() {
        // HLS playlist is served next to the f4m manifest
        Uri uri = Uri.parse(videoUrl.trim().replace("manifest.f4m", "playlist.m3u8").replace(" ", "%20"));

        // Needs videoUrl to be non-null; initPlayer checks that before calling here.
        return new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Wires the layout's exo_fullscreen_button only if it is found; otherwise only the player
     * view's own fullscreen callback toggles.
     */
    private void setupFullscreenButton() {
        FrameLayout fullscreenButton = binding.getRoot().findViewById(R.id.exo_fullscreen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(view -> toggleFullscreenFromButton(view));
        }
    }

    private void createFullscreenDialog() {
        // Back in the dialog first restores portrait and puts the video view back in mediaFrame,
        // then the default back handling runs.
        fullscreenDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (isFullscreen) {
                    getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    exitFullscreen();
                }
                super.onBackPressed();
            }
        };
    }

    private final Observer<DetailsData> statusObserver = new Observer<DetailsData>() {
        @Override
        public void onChanged(DetailsData detailsData) {
            handleDetailsResult(detailsData);
        }

        // The message shown in either dialog comes from preferences.
        public void handleDetailsResult(DetailsData detailsData) {
            if (detailsData != null) {
                // Only status "S" counts as success. Success opens GaldeLixFragment when the
                // dialog is dismissed; any other status shows an error and then goes back. A null
                // result is ignored.
                if (detailsData.details.getValue().equals("S")) {
                    DialogHelper.showMessageDialog(mActivity
                            , "Success"
                            , detailsData.preferences.getValue()
                            , () -> openGaldeLixFragment());
                } else {
                    Log.e("Error", detailsData.preferences.getValue());
                    DialogHelper.showMessageDialog(mActivity
                            , "Error"
                            , detailsData.preferences.getValue()
                            , () -> goBack());
                }
            }
        }

        private void openGaldeLixFragment() {
            mFragmentNavigation.showFragment(new GaldeLixFragment());
        }

        private void goBack() {
            mActivity.onBackPressed();
        }
    };

    /**
     * Builds a player only when videoUrl is non-empty and none exists, so callers rebuild by
     * calling releasePlayer first. Both branches build the same way except for the fullscreen
     * callback; the seen branch then shows the seen poster and enables it even when no player was
     * built.
     */
    private void initPlayer() {
        // "X" marks the video as already watched
        if (!JioCandidateApp.getInstance().getProfileModel().getVideoSeenFlag().equals("X")) {
            if (videoUrl != null && !videoUrl.equals("") && player == null) {
                player = new ExoPlayer.Builder(context).build();

                // Playback starts on its own once prepare has loaded enough media.
                player.setPlayWhenReady(true);

                binding.videoView.setPlayer(player);

                binding.videoView.setFullscreenButtonClickListener(fullscreen -> onFullscreenToggled(fullscreen));

                player.setMediaSource(buildMediaSource());
                player.prepare();
                player.addListener(this);

                // Until playback ends, the poster shows the unseen icon and stays disabled.
                binding.posterImage.setImageResource(R.drawable.ic_unseen_video);
                binding.posterImage.setEnabled(false);
            }
        } else {
            if (videoUrl != null && !videoUrl.equals("") && player == null) {
                player = new ExoPlayer.Builder(context).build();

                player.setPlayWhenReady(true);

                binding.videoView.setPlayer(player);

                binding.videoView.setFullscreenButtonClickListener(fullscreen -> onFullscreenChanged(fullscreen));

                player.setMediaSource(buildMediaSource());
                player.prepare();
                player.addListener(this);

                binding.posterImage.setImageResource(R.drawable.ic_unseen_video);
                binding.posterImage.setEnabled(false);
            }
            binding.posterImage.setImageResource(R.drawable.ic_seen_video);
            binding.posterImage.setEnabled(true);
        }
    }

    /**
     * Decides the direction from isFullscreen rather than from any argument, so each press flips
     * the current state.
     */
    private void toggleFullscreenFromButton(View view) {
        if (!isFullscreen) {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            enterFullscreen();
        } else {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            exitFullscreen();
        }
    }

    /**
     * Takes the wanted state from the player view's callback: true goes landscape and enters
     * fullscreen, false goes portrait and exits.
     */
    private void onFullscreenToggled(boolean fullscreen) {
        if (fullscreen) {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            enterFullscreen();
        } else {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            exitFullscreen();
        }
    }

    private void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            enterFullscreen();
        } else {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            exitFullscreen();
        }
    }

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Moves the video view into the dialog at full size; exitFullscreen reverses this.
     */
    private void enterFullscreen() {
        ((ViewGroup) binding.videoView.getParent()).removeView(binding.videoView);
        fullscreenDialog.addContentView(binding.videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isFullscreen = true;
        fullscreenDialog.show();
    }

    /**
     * Nulling the field is what lets initPlayer build again; calling this with no player does
     * nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private final Observer<SectionsData> sourceObserver = new Observer<SectionsData>() {
        @Override
        public void onChanged(SectionsData sectionsData) {
            handleSections(sectionsData);
        }

        // A null result is ignored; otherwise the data is stored and the spinner is rebuilt from
        // it.
        public void handleSections(SectionsData sectionsData) {
            if (sectionsData != null) {
                sourceData = sectionsData;
                populateSpinner();
            }
        }
    };

    /**
     * Empty tags means that selecting this entry leaves videoUrl empty, so the rebuild after a
     * release creates no player.
     */
    private MiscData createPlaceholderItem() {
        MiscData placeholderItem = new MiscData();
        placeholderItem.notes.setValue("-- Select --");
        placeholderItem.flags.setValue("");
        placeholderItem.tags.setValue("");
        return placeholderItem;
    }

    /**
     * Example: three loaded skills give four items, and setSelection(1) picks the first skill
     * instead of the placeholder at 0.
     */
    private void populateSpinner() {
        items = new ArrayList<>();

        items.add(createPlaceholderItem());

        // skills must hold a non-null list, as addAll throws on null.
        items.addAll(sourceData.skills.getValue());

        if (!items.isEmpty()) {
            SectionSpinnerAdapter adapter = new SectionSpinnerAdapter(mActivity, R.layout.item_drop_down, items);
            binding.languageSpinner.setAdapter(adapter);

            binding.languageSpinner.setSelection(1);
        }
    }

    /**
     * The result arrives through statusObserver, which shows a success or error dialog.
     */
    private void submitSelection() {
        viewModel.loadDetails().observe(this, statusObserver);
    }

    private void setupUI() {
        // Poster clicks go through onClick, which submits only for a view whose id is ivComplete.
        binding.posterImage.setOnClickListener(view -> onClick(view));

        viewModel.loadSections().observe(this, sourceObserver);

        binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the placeholder, whose tags are empty.
                String urlOfSelected = ((MiscData) items.get(position)).tags.getValue();

                Log.e("urlOfSelected", urlOfSelected);

                videoUrl = ((MiscData) items.get(position)).tags.getValue();

                // Release comes first because initPlayer does nothing while a player exists, so
                // each new selection replaces the old player.
                releasePlayer();
                initPlayer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 1 with the first two permissions granted, connects through
        // SupportContactHelper and, if shouldRetry says so, connects once more one second later on
        // this thread's looper.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                SupportContactHelper.getInstance().connect(getActivity(), "ExampleCoApp", "1234567890");

                if (SupportContactHelper.getInstance().shouldRetry(getActivity())) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SupportContactHelper.getInstance().connect(getActivity(), "ExampleCoApp", "1234567890");
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.OptionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Among the host menu's items, only logout stays visible on this screen.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Rebuilt only when the player had become ready since the last retry, so a video that keeps
        // failing is not rebuilt without end.
        if (Util.SDK_INT > Build.VERSION_CODES.M && readySinceInit) {
            // Cleared before the rebuild, so a second error arriving before the new player reaches
            // READY triggers nothing; on API M and below no rebuild happens here.
            readySinceInit = false;
            releasePlayer();
            initPlayer();
        }
    }

    @Override
    public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Reaching READY re-arms the one-time rebuild in onPlayerError.
        if (playbackState == Player.STATE_READY) readySinceInit = true;
        // 4: playback has ended
        if (playbackState == 4) {
            Log.e("End Video", "Video End");

            // Storing "X" on the profile model makes later initPlayer calls take the seen branch
            // and keep the poster enabled.
            JioCandidateApp.getInstance().getProfileModel().setVideoSeenFlag("X");
            binding.posterImage.setImageResource(R.drawable.ic_seen_video);
            binding.posterImage.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API M and below the player is freed on every pause, and onResume rebuilds it.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above M the player lives until onStop, and onResume rebuilds it only if it is gone.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers from onCreate: the system one from the activity and the local
        // one from LocalBroadcastManager.
        getActivity().unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(networkAvailableReceiver);
        super.onDestroy();
    }
}
