/*
 * Holds the views of a video list screen (a media FrameLayout, a RecyclerView, a language
 * CustomSpinner and a media3 PlayerView) plus a nullable JobSearchViewModel, which a subclass
 * receives through the abstract setVideoViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.discover2.JobSearchViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class VideoListBinding extends ViewDataBinding {

    @Nullable
    protected JobSearchViewModel viewModel;

    @NonNull
    public final FrameLayout mainMediaFrame;

    @NonNull
    public final RecyclerView videosList;

    @NonNull
    public final CustomSpinner languageSpinner;

    @NonNull
    public final PlayerView videoPlayerView;

    protected VideoListBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout mainMediaFrame,
        RecyclerView videosList,
        CustomSpinner languageSpinner,
        PlayerView videoPlayerView
    ) {
        // The local field count tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainMediaFrame = mainMediaFrame;
        this.videosList = videosList;
        this.languageSpinner = languageSpinner;
        this.videoPlayerView = videoPlayerView;
    }

    public abstract void setVideoViewModel(@Nullable JobSearchViewModel vm);
}
