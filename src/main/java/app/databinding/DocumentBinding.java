/*
 * Abstract binding for a document screen that pairs a PDF viewer and an image view with back and
 * upload buttons, a caption and an included loading overlay. A subclass resolves every view,
 * passes each one once through the constructor, and implements setViewModel to store the
 * OnboardingViewModel and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingViewModel;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class DocumentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView ivImageView;

  /**
   * This field holds a nested LoadingBinding for an included layout rather than a View, so the
   * subclass runs that binding's work from its own executeBindings.
   */
  @NonNull
  public final LoadingBinding layoutProgressForeground;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvDocument;

  @Bindable
  protected OnboardingViewModel mViewModel;

  protected DocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnUpload, FrameLayout rootFrame, ImageView ivImageView,
      LoadingBinding layoutProgressForeground, LinearLayout llBottom, PDFView pdfView,
      TextView tvDocument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnUpload = btnUpload;
    this.rootFrame = rootFrame;
    this.ivImageView = ivImageView;
    this.layoutProgressForeground = layoutProgressForeground;
    this.llBottom = llBottom;
    this.pdfView = pdfView;
    this.tvDocument = tvDocument;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
}
