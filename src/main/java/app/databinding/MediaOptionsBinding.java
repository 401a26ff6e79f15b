/*
 * Holds references to a row of media controls: the LinearLayout with the camera icons, four
 * ImageViews (capture, pause, play, stop) and a remaining-time TextView. It declares no layout
 * variables; the constructor only stores the views a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MediaOptionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cameraIconsLayout;
    @NonNull
    public final ImageView ivCapture;
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivStop;
    @NonNull
    public final TextView tvRemainingTime;

    protected MediaOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cameraIconsLayout, ImageView ivCapture, ImageView ivPause, ImageView ivPlay, ImageView ivStop, TextView tvRemainingTime) {
        // The four ImageView arguments come in a row and must follow the order ivCapture, ivPause,
        // ivPlay, ivStop; a swap still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraIconsLayout = cameraIconsLayout;
        this.ivCapture = ivCapture;
        this.ivPause = ivPause;
        this.ivPlay = ivPlay;
        this.ivStop = ivStop;
        this.tvRemainingTime = tvRemainingTime;
    }
}
