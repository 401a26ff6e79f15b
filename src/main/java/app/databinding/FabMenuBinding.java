/*
 * Exposes the views of a screen with a title, a grid, a content layout and a floating action menu
 * holding camera and gallery buttons. It also declares its two layout variables, an
 * OnboardingViewModel and a click handler. FabMenuBindingImpl locates the views and implements
 * both setters, and the protected fields keep whatever those setters receive.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingViewModel;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public abstract class FabMenuBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton cameraFab;

  @NonNull
  public final FloatingActionButton galleryFab;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView title;

  /**
   * On each rebind the implementing binding reads this view model's loadingLiveData and uses it to
   * drive the included loading layout.
   */
  protected OnboardingViewModel mViewModel;
  @Nullable
  protected View.OnClickListener mHandler;

  protected FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionMenu fabMenu, FloatingActionButton cameraFab,
      FloatingActionButton galleryFab, FrameLayout rootLayout, GridView gridView,
      LinearLayout contentLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMenu = fabMenu;
    this.cameraFab = cameraFab;
    this.galleryFab = galleryFab;
    this.rootLayout = rootLayout;
    this.gridView = gridView;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  /** The layout variable handler; no expression reads it, so it is only stored. */
  public abstract void setHandler(View.OnClickListener handler);
}
