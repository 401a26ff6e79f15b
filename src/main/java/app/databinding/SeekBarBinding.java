/*
 * Holds typed references to the views of a screen with a question text, a SurfaceView, start/stop
 * and cancel image buttons, and a DiscreteSeekBar between start and end texts. It also holds the
 * binding of an included loading layout. It declares no layout variables; SeekBarBindingImpl
 * locates the views and hands them to the protected constructor.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.utils.libs.seekBar.DiscreteSeekBar;

public abstract class SeekBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView startStopButton;

  /**
   * This is a nested LoadingBinding for the included layout, not a view; the implementing binding
   * links it and runs its bindings.
   */
  @NonNull
  public final LoadingBinding progressBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView startText;

  protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelButton, ImageView startStopButton, LoadingBinding progressBar,
      LinearLayout bottomLayout, LinearLayout seekBarLayout, DiscreteSeekBar seekBar,
      SurfaceView surfaceView, TextView endText, TextView questionText, TextView startText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.startStopButton = startStopButton;
    this.progressBar = progressBar;
    this.bottomLayout = bottomLayout;
    this.seekBarLayout = seekBarLayout;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.endText = endText;
    this.questionText = questionText;
    this.startText = startText;
  }
}
