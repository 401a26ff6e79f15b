/*
 * Gives typed access to the views of a video card (an image inside a frame, a root constraint
 * layout, a linear layout and three text views) and declares setModel for binding a VideoItem into
 * them. An implementing subclass finds the views and passes them to the protected constructor; the
 * fields are final, so each keeps the view it was built with.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.discover2.DiscoverContent.VideoItem;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  protected VideoItem mModel;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout frame, ConstraintLayout rootLayout,
      LinearLayout linearLayout, TextView titleText, TextView subtitleText, TextView detailText) {
    // The local field count is handed to ViewDataBinding, which sizes its slots for observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frame = frame;
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public abstract void setModel(@Nullable VideoItem model);
}
