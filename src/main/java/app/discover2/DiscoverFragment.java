/*
 * Shows a category's videos in an ExoPlayer view above a list and a section spinner, and plays
 * them in order. onCreateView creates the JobSearchViewModel and loads a section. sectionObserver
 * then copies items and sections into the shared state, takes playback parameters from the view
 * model or starts at the first item, and builds the adapter and player. currentItem holds the
 * playing item's id as label, its media item index as count, its position as timestamp and
 * play-when-ready as active; releasePlayer writes these and startPlayer reads them back, so any
 * rebuild must release before it starts. When a video ends, an item without status X first goes
 * through fetchJobsWithFilters, and on success it is marked X, moved to the end and the next
 * zero-padded id plays.
 */
package app.discover2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.DefaultTimeBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiConstants;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.SpacingDecoration;
import app.databinding.VideoListBinding;
import app.discover.DiscoverMenuFragment;

import com.vallelia.jiocandidate.model.ApiResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.offeracceptance.discover_jio.my_jio.NetworkStateChangeReceiver;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import androidx.media3.datasource.DefaultHttpDataSource;


public class DiscoverFragment extends BaseFragment implements Player.Listener, DiscoverAdapter.VideoSelectListener {

    private Context context;

    private VideoListBinding binding;

    private ExoPlayer player;

    private Menu menu;
    private  JobSearchViewModel viewModel;
    private LanguageAdapter spinnerAdapter;

    private SearchParams currentItem;

    private DiscoverContent.Section selectedSection;

    private DiscoverAdapter adapter;

    /**
     * Shared with every DiscoverAdapter built in setupRecycler; it holds the current items,
     * sections and header URLs.
     */
    private final DiscoverContent state = new DiscoverContent();

    public DefaultTimeBar timeBar;

    /**
     * Status of the last tapped item. The initial empty value keeps the time bar blocking seeks
     * until an item with status X is tapped.
     */
    String lastStatus = "";

    private Dialog fullscreenDialog;

    private String categoryId;

    /**
     * True while the player view sits in fullscreenDialog; onFullscreenClick and the dialog's back
     * handling branch on it.
     */
    private boolean fullscreen = false;

    /**
     * Set when the user picks a section, and cleared by sectionObserver when that section's
     * content arrives.
     */
    private boolean spinnerReady = false;

    /**
     * Set on STATE_READY and cleared by onPlayerError before a rebuild, which limits rebuilds to
     * one per successful start.
     */
    private boolean readySinceStart;

    private NetworkStateChangeReceiver networkReceiver;

    private BroadcastReceiver networkAvailableReceiver;

    /**
     * Counts spinner callbacks so that the first one, which the user did not make, is skipped.
     */
    private int selectionCount = 0;

    /**
     * Sends the current item's id and thumbnailUrl, with the player's position, media item index
     * and play-when-ready, to the view model. It needs a non-null player and the current label
     * present in the items; releasePlayer checks the player before calling it.
     */
    private void savePlaybackPosition() {
        if (state.getItems() != null && state.getItems().size() > 0) {
            int index = state.getItems().indexOf(new DiscoverContent.VideoItem(currentItem.getLabel()));
            String imageUrl = ((DiscoverContent.VideoItem) state.getItems().get(index)).getThumbnailUrl();
            viewModel.saveSearch(categoryId, currentItem.getLabel(), imageUrl, player.getCurrentPosition(), player.getCurrentMediaItemIndex(), player.getPlayWhenReady());
        }
    }

    private final Observer<DiscoverContent> sectionObserver = new Observer<DiscoverContent>() {
        @Override
        public void onChanged(DiscoverContent content) {
            if (content != null) {
                if (content.getItems().size() > 0) {
                    // When buildParams returns parameters for this category, they become
                    // currentItem; otherwise playback starts at the first item, from position 0.
                    if (viewModel.buildParams(categoryId) != null) currentItem = viewModel.buildParams(categoryId);
                    else {
                        viewModel.refresh();
                        String label = ((DiscoverContent.VideoItem) content.getItems().get(0)).getId();
                        currentItem.setLabel(label);
                        currentItem.setCount(0);
                        currentItem.setTimestamp(0L);
                    }
                    // Items and sections are stored before setupRecycler and startPlayer run,
                    // because both look up the current label in state.
                    state.setItems(content.getItems());
                    state.setSections(content.getSections());
                    setupRecycler(binding.videosList);
                    startPlayer();
                }
                // When the load came from a spinner choice, spinnerAdapter is rebuilt from the new
                // sections. Otherwise an adapter is created and set on the spinner only while none
                // exists.
                if (state.getSections() != null) {
                    if (spinnerReady) {
                        spinnerReady = false;
                        spinnerAdapter = new LanguageAdapter(context, R.layout.item_drop_down, state.getSections());
                    } else {
                        if (spinnerAdapter == null) {
                            spinnerAdapter = new LanguageAdapter(context, R.layout.item_drop_down, state.getSections());
                            binding.languageSpinner.setAdapter(spinnerAdapter);
                        }
                    }
                }
                // -1 means no selection, so the spinner is left as it is.
                if (content.getSelectedIndex() != -1) binding.languageSpinner.setSelection(content.getSelectedIndex());
            }
        }
    };

    /**
     * Looks up the current item and passes its imageUrl, id, releaseYear and duration, with the
     * category, to fetchJobsWithFilters. Each call observes a new result with handleLoadResult.
     */
    private void fetchStreamUrl(ArrayList items) {
        int index = items.indexOf(new DiscoverContent.VideoItem(currentItem.getLabel()));
        String name = ((DiscoverContent.VideoItem) items.get(index)).getImageUrl();
        String id = ((DiscoverContent.VideoItem) items.get(index)).getId();
        String year = ((DiscoverContent.VideoItem) items.get(index)).getReleaseYear();
        String duration = ((DiscoverContent.VideoItem) items.get(index)).getDuration();
        viewModel.fetchJobsWithFilters(categoryId, name, id, year, duration).observe(this, (Observer<ApiResponse>) response -> handleLoadResult(items, response));
    }

    private void handleLoadResult(ArrayList items, ApiResponse response) {
        if (response == null) return;
        // Any type other than E counts as success. markCurrentAsWatched must run before playVideo,
        // which replaces currentItem's label with the next id.
        if (!response.getType().equals("E")) {
            markCurrentAsWatched();
            playVideo(formatNextEpisodeId());
            Toast.makeText(mActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            String message = response.getMessage() != null ? response.getMessage() : "Something went wrong";
            // Retry runs fetchStreamUrl again with the same list, which looks the current item up
            // afresh.
            DialogHelper.showCustomButtonDialog(mActivity, "Error", message, "Retry", () -> retryLoad(items));
        }
    }

    private void retryLoad(ArrayList items) {
        fetchStreamUrl(items);
    }

    /**
     * Needs currentItem's label in state's items. It sets the header URLs from that item's
     * trailerUrl and streamUrl, then builds a fresh adapter over state, since an adapter keeps the
     * items list it was given.
     */
    public void setupRecycler(RecyclerView recyclerView) {

        int index = state.getItems().indexOf(new DiscoverContent.VideoItem(currentItem.getLabel()));

        state.setPosterUrl(((DiscoverContent.VideoItem) state.getItems().get(index)).getTrailerUrl());
        state.setBannerUrl(((DiscoverContent.VideoItem) state.getItems().get(index)).getStreamUrl());

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new DiscoverAdapter(recyclerView.getContext(), this, state, this::onVideoSelected);
        // The recycler view survives section reloads, so the spacing decoration is added only once
        // instead of stacking.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new SpacingDecoration(mActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Replaces any categoryId set through newInstance with ApiConstants.selectedCategory.
        categoryId = ApiConstants.selectedCategory;
        networkReceiver = new NetworkStateChangeReceiver();
        // Both receivers registered here are unregistered in onDestroy.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        IntentFilter filter = new IntentFilter("com.example.NetworkAvailable");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(networkAvailableReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A network-available broadcast rebuilds an existing player. releasePlayer saves
                // the position into currentItem, so startPlayer resumes from it.
                boolean isNetworkAvailable = intent.getBooleanExtra("isNetworkAvailable", false);
                if (isNetworkAvailable && player != null) {
                    releasePlayer();
                    startPlayer();
                }
            }
        }, filter);

        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setToolbarTitle("Discover Acme");
        } else {
            if (mActivity instanceof OnBoardingDashboard) {
                ((OnBoardingDashboard) mActivity).setToolbarTitle("Discover Acme");
            } else {
                ((MainActivity) mActivity).setToolbarTitle("Discover Acme");
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Hides five of the menu's items while this screen is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call. When the view is requested again, the binding made
        // the first time is returned.
        if (viewModel == null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            binding = (VideoListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_discover_my_jio, container, false);
            ViewModelProvider.NewInstanceFactory factory = null;
            if (context instanceof MainActivity) factory = new DiscoverViewModelFactory(((MainActivity) context).getApplication(), RepositoryProvider.createDialogFactory(context));
            else if (context instanceof OnBoardingDashboard) factory = new DiscoverViewModelFactory(((OnBoardingDashboard) context).getApplication(), RepositoryProvider.createDialogFactory(context));
            else factory = new DiscoverViewModelFactory(((MainActivity) context).getApplication(), RepositoryProvider.createDialogFactory(context));
            viewModel = ViewModelProviders.of(this, factory).get(JobSearchViewModel.class);
            // Non-null messages from title lead to showErrorMessage.
            viewModel.title.observe(this, itemObserver);
            binding.setVideoViewModel(viewModel);
            binding.setLifecycleOwner(this);
            // currentItem must exist before sectionObserver fills it in and before startPlayer
            // reads it.
            currentItem = new SearchParams();
            selectedSection = new DiscoverContent.Section();
            // A new, empty Section is passed for the first load.
            loadSectionVideos(selectedSection);
            setupFullscreenButton();
            createFullscreenDialog();
            selectionCount = 0;
            binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first callback comes from the initial selection, not from the user
                    selectionCount++;
                    // Picking section i releases the player, which saves its position, and loads
                    // the section at the same index in state.
                    if (selectionCount > 1) {
                        if (state.getSections().size() > 0) {
                            spinnerReady = true;
                            releasePlayer();
                            loadSectionVideos((DiscoverContent.Section) state.getSections().get(i));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        return binding.getRoot();
    }

    /**
     * The stream address is the current item's thumbnailUrl, played as HLS over
     * DefaultHttpDataSource. For example, video one/manifest.f4m becomes
     * video%20one/playlist.m3u8.
     */
    private MediaSource buildMediaSource() {
        int index = state.getItems().indexOf(new DiscoverContent.VideoItem(currentItem.getLabel()));
        // Point the manifest URL at the HLS playlist and escape spaces
        Uri uri = Uri.parse(((DiscoverContent.VideoItem) state.getItems().get(index)).getThumbnailUrl().trim().replace("manifest.f4m", "playlist.m3u8").replace(" ", "%20"));
        HlsMediaSource mSource = new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(uri));
        return mSource;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate.
        mActivity.unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(networkAvailableReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hands orientation back to the sensor, and onResume locks portrait
        // again.
        if (mActivity != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // On API 23 and below the player lives from onResume to onPause; above that, it lives from
        // onStart to onStop.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onPlaybackStateChanged(@Player.State int state) {
        // READY arms readySinceStart for onPlayerError. On ENDED, an item without status X goes
        // through fetchStreamUrl, which marks it and moves on after a successful response; an item
        // with status X plays the next id at once.
        if (state == Player.STATE_READY) readySinceStart = true;
        if (state == Player.STATE_ENDED) {
            ArrayList items = this.state.getItems();
            int index = items.indexOf(new DiscoverContent.VideoItem(currentItem.getLabel()));
            String status = ((DiscoverContent.VideoItem) items.get(index)).getStatus();
            if (!status.equals("X")) fetchStreamUrl(items);
            else playVideo(formatNextEpisodeId());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // On API 23 and below, errors get no handling here. When the player failed again before
        // reaching READY, only the position is saved and the player stays as it is.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            // Rebuilt only when the player had become ready since the last retry, so an item that
            // keeps failing is not rebuilt without end.
            if (readySinceStart) {
                readySinceStart = false;
                releasePlayer();
                startPlayer();
            } else savePlaybackPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // player == null also covers newer APIs, where startPlayer in onStart returned early
        // because there were no items yet.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null)) {
            startPlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) startPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) releasePlayer();
    }

    /**
     * Builds the dialog once, and enterFullscreen moves the player view into it. Back while
     * fullscreen restores portrait and puts the view back into mainMediaFrame before the dialog's
     * own back handling runs.
     */
    private void createFullscreenDialog() {
        fullscreenDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (fullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    restoreVideoView();
                }
                super.onBackPressed();
            }
        };
    }

    private void startPlayer() {
        // With no items there is no source to build; sectionObserver calls this again once items
        // arrive.
        if (state.getItems() == null || state.getItems().size() == 0) return;
        // Builds only when no player exists, so the overlapping calls from onStart, onResume and
        // sectionObserver create a single player.
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.setPlayWhenReady(currentItem.isActive());
            binding.videoPlayerView.setPlayer(player);
            binding.videoPlayerView.setFullscreenButtonClickListener(isFullScreen -> onFullscreenToggled(isFullScreen));
            // A count of -1 means there is no stored media item index, so no seek is made.
            boolean active = currentItem.getCount() != -1;
            if (active) player.seekTo(currentItem.getCount(), currentItem.getTimestamp());
            MediaSource mediaSource = buildMediaSource();
            player.setMediaSource(mediaSource);
            player.prepare();
            player.addListener(this);
            timeBar = binding.getRoot().findViewById(R.id.exo_progress);
            // The time bar's touch listener returns onTimeBarTouch's result, and true consumes the
            // touch.
            if (timeBar != null) timeBar.setOnTouchListener((view, event) -> onTimeBarTouch(view, event));
        }
    }

    private void setupFullscreenButton() {
        FrameLayout fullscreenButton = binding.getRoot().findViewById(R.id.exo_fullscreen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(view -> onFullscreenClick(view));
        }
    }

    private void onFullscreenClick(View view) {
        if (! fullscreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            enterFullscreen();
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            restoreVideoView();
        }
    }

    /**
     * Callback from the player view, which reports the requested state instead of relying on the
     * fullscreen flag.
     */
    private void onFullscreenToggled(boolean isFullScreen) {
        if (isFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            enterFullscreen();
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            restoreVideoView();
        }
    }

    // Seeking is blocked unless the last selected video is already watched
    private boolean onTimeBarTouch(View view, MotionEvent event) {
        return! lastStatus.equalsIgnoreCase("X");
    }

    /**
     * The view must leave its current parent before addContentView, since a View can have only one
     * parent; restoreVideoView does the reverse.
     */
    private void enterFullscreen() {
        ((ViewGroup) binding.videoPlayerView.getParent()).removeView(binding.videoPlayerView);
        fullscreenDialog.addContentView(binding.videoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = true;
        fullscreenDialog.show();
    }

    private void restoreVideoView() {
        ((ViewGroup) binding.videoPlayerView.getParent()).removeView(binding.videoPlayerView);
        binding.mainMediaFrame.addView(binding.videoPlayerView);
        fullscreen = false;
        fullscreenDialog.dismiss();
    }

    /**
     * The position is saved to the view model and to currentItem before release. player is then
     * set to null, so the next startPlayer builds a fresh one.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackPosition();
            currentItem.setTimestamp(player.getCurrentPosition());
            currentItem.setCount(player.getCurrentMediaItemIndex());
            currentItem.setActive(player.getPlayWhenReady());
            player.release();
            player = null;
        }
    }

    private void loadSectionVideos(DiscoverContent.Section section) {
        // Each call observes the LiveData returned by fetchJobs with the same sectionObserver,
        // bound to this fragment's lifecycle.
        viewModel.fetchJobs(categoryId, section).observe(this, sectionObserver);
    }

    public static Fragment newInstance(String categoryId) {
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.categoryId = categoryId;
        return fragment;
    }

    /**
     * Ids not in the list are ignored. Releasing first saves the previous item's position; the new
     * item then starts at media item 0 and position 0, and the header URLs and rows refresh.
     * DiscoverAdapter calls this when an item with status X is tapped.
     */
    public void playVideo(String id) {
        int index = state.getItems().indexOf(new DiscoverContent.VideoItem(id));
        if (index != -1) {
            releasePlayer();
            currentItem.setLabel(((DiscoverContent.VideoItem) state.getItems().get(index)).getId());
            currentItem.setCount(0);
            currentItem.setTimestamp(0L);
            startPlayer();
            state.setPosterUrl(((DiscoverContent.VideoItem) state.getItems().get(index)).getTrailerUrl());
            state.setBannerUrl(((DiscoverContent.VideoItem) state.getItems().get(index)).getStreamUrl());
            adapter.notifyDataSetChanged();
        }
    }

    // Moves the finished video to the end of the list, marked as watched
    private void markCurrentAsWatched() {
        String id = currentItem.getLabel();
        int index = state.getItems().indexOf(new DiscoverContent.VideoItem(id));
        DiscoverContent.VideoItem item = (DiscoverContent.VideoItem) state.getItems().get(index);
        item.setStatus("X");
        // The finished item is moved to the end so unwatched items stay ahead. When it is already
        // last, it stays in place.
        if (index < state.getItems().size() - 1) {
            // With items 001, 002 and 003 and 001 finished, the list becomes 002, 003, 001.
            state.getItems().remove(index);
            state.getItems().add(item);
            adapter.notifyDataSetChanged();
        }
    }

    // Next id, zero-padded
    private String formatNextEpisodeId() {
        // The label must be a decimal number. Label 007 gives 8 and so 008; label 009 gives 10 and
        // so 010.
        int next = Integer.valueOf(currentItem.getLabel()) + 1;
        return (next < 10 ? "00" + next : "0" + next);
    }

    @Override
    public void onVideoSelected(DiscoverContent.VideoItem item) {
        // Remembered for onTimeBarTouch.
        lastStatus = item.getStatus();
    }

    private void showErrorMessage(String message) {
        if (message != null) {
            showSnackbarWithDelay(message);
            // Any non-null error message leaves this screen for DiscoverMenuFragment.
            mActivity.replaceFragment(new DiscoverMenuFragment());
        }
    }

    /**
     * Attached to viewModel.title in onCreateView.
     */
    private final Observer<String> itemObserver = (String message) -> showErrorMessage(message);
}
