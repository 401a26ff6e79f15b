/*
 * Abstract binding that stores the views of a list screen: an included error layout, an included
 * loading layout, a RecyclerView and an empty-state text, plus one view-model variable. The
 * constructor only keeps the references handed to it, and the subclass implements setListData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class ListContentBinding extends ViewDataBinding {
  public final TitleTextBinding errorLayout;

  public final LoadingBinding progressBinding;

  public final RecyclerView itemList;

  public final TextView emptyText;

  protected CandidateProfileViewModel listData;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleTextBinding errorLayout, LoadingBinding progressBinding, RecyclerView itemList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.progressBinding = progressBinding;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  public abstract void setListData(CandidateProfileViewModel listData);
}
