/*
 * Holds typed references to the views of a PDF screen (back and next buttons, a frame, an image, a
 * PDFView, a title and a content layout) plus the binding of an included loading layout. It
 * declares setViewModel for a CandidateProfileViewModel, and an implementing subclass supplies
 * every field through the protected constructor.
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
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FrameLayout pdfContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the LoadingBinding of an included layout rather than a view, so its views are reached
   * through it.
   */
  @NonNull
  public final LoadingBinding progressBar;

  @NonNull
  public final LinearLayout pdfContent;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView pdfTitle;

  protected CandidateProfileViewModel mViewModel;

  protected PdfBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton,
      Button nextButton, FrameLayout pdfContainer, ImageView imageView,
      LoadingBinding progressBar, LinearLayout pdfContent, PDFView pdfView, TextView pdfTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.pdfContainer = pdfContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.pdfContent = pdfContent;
    this.pdfView = pdfView;
    this.pdfTitle = pdfTitle;
  }

  public abstract void setViewModel(@Nullable CandidateProfileViewModel viewModel);
}
