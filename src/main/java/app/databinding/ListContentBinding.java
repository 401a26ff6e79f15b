package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

/**
 * Binding for a list screen: a RecyclerView, one text view and two included layouts held as their
 * own binding objects.
 */
public abstract class ListContentBinding extends ViewDataBinding {
  public final ErrorLayoutBinding layoutToolbar;

  public final ProgressBarBinding progressLayout;

  public final RecyclerView rcList;

  public final TextView textView139;

  /**
   * Stays null until setListData is called.
   */
  protected CandidateProfileViewModel mListData;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorLayoutBinding layoutToolbar, ProgressBarBinding progressLayout, RecyclerView rcList,
      TextView textView139) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.progressLayout = progressLayout;
    this.rcList = rcList;
    this.textView139 = textView139;
  }

  public abstract void setListData(CandidateProfileViewModel listData);
}
