/*
 * Holds references to a media player screen (a media3 PlayerView, play and pause ImageViews, and
 * the included loading binding), so callers can reach the progress layout's own views through
 * progressBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class MediaPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView pauseButton;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final LoadingBinding progressBinding;

    /**
     * playButton and pauseButton share a type, so swapping their arguments still compiles but binds
     * the wrong buttons.
     */
    protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView playButton, ImageView pauseButton, PlayerView playerView, LoadingBinding progressBinding) {
        // The local field count is passed through so the base class can size its table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.playerView = playerView;
        this.progressBinding = progressBinding;
    }
}
