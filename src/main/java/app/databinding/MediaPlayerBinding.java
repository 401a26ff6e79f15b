package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

/**
 * Base for the media player layout. progressBinding is the nested binding of an included layout,
 * not a view.
 */
public abstract class MediaPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnRetake;
    @NonNull
    public final ImageView btnSubmit;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final LoadingBinding progressBinding;

    /**
     * btnRetake and btnSubmit share a type, so swapping their arguments still compiles but binds
     * the wrong buttons.
     */
    protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnRetake, ImageView btnSubmit, PlayerView playerView, LoadingBinding progressBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetake = btnRetake;
        this.btnSubmit = btnSubmit;
        this.playerView = playerView;
        this.progressBinding = progressBinding;
    }
}
