/*
 * Abstract binding for a card that holds a header, a footer, a title and subtitle, a RecyclerView
 * list and an included error layout, bound to a CandidateProfileViewModel. The subclass passes
 * every view once through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class ListCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This field is a nested TitleTextBinding for an included layout rather than a View, so its
   * content is set through that binding.
   */
  @NonNull
  public final TitleTextBinding errorLayout;

  @NonNull
  public final CardView cardFooter;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @Bindable
  protected CandidateProfileViewModel mViewModel;

  protected ListCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardHeader, FrameLayout flContainer, TitleTextBinding errorLayout,
      CardView cardFooter, RecyclerView rvList, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeader = cardHeader;
    this.flContainer = flContainer;
    this.errorLayout = errorLayout;
    this.cardFooter = cardFooter;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setViewModel(@Nullable CandidateProfileViewModel viewModel);
}
