/*
 * Holds typed references to a list screen: a container, an empty-state image and text, a
 * RecyclerView, and an included TitleTextBinding for errors. A protected CandidateProfileViewModel
 * is set by concrete subclasses through setViewModel. The constructor forwards the binding setup
 * and stores the views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView ivEmpty;
    /**
     * This is an included layout's binding, not a view; that layout's views are reached through
     * its own fields.
     */
    public final TitleTextBinding errorLayout;
    public final RecyclerView rvList;
    public final TextView tvEmpty;
    protected CandidateProfileViewModel viewModel;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ImageView ivEmpty
        , TitleTextBinding errorLayout
        , RecyclerView rvList
        , TextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivEmpty = ivEmpty;
        this.errorLayout = errorLayout;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }
    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
