/*
 * Abstract binding exposing the list screen's views as public final fields set once by the
 * constructor, plus a protected CandidateProfileViewModel slot that concrete bindings fill through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

/**
 * Binding for a title, an empty-state text and a list on a CandidateProfileViewModel screen. The
 * included layout binding is typed TitleTextBinding.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public final TitleTextBinding progressBarBinding;
    public final RecyclerView rvList;
    public final TextView tvEmpty;
    public final TextView tvTitle;
    /**
     * Null until setViewModel runs on a concrete subclass.
     */
    protected CandidateProfileViewModel viewModel;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleTextBinding progressBarBinding, RecyclerView rvList, TextView tvEmpty,
            TextView tvTitle) {
        // The fields are assigned after the parent constructor has stored the root and field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBarBinding = progressBarBinding;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
