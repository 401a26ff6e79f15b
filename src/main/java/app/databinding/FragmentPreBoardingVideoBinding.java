package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.profile.ProfileViewModel;

/**
 * Pre-boarding video screen: the player, the frame it moves into for full screen, the poster
 * image that marks the video as watched, a language spinner and one ProfileViewModel variable.
 */
public abstract class FragmentPreBoardingVideoBinding extends ViewDataBinding {
    public final Spinner languageSpinner;
    public final FrameLayout mediaFrame;
    public final ImageView posterImage;
    public final PlayerView videoView;

    protected ProfileViewModel viewModel;

    protected FragmentPreBoardingVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner languageSpinner
        , FrameLayout mediaFrame
        , ImageView posterImage
        , PlayerView videoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageSpinner = languageSpinner;
        this.mediaFrame = mediaFrame;
        this.posterImage = posterImage;
        this.videoView = videoView;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
