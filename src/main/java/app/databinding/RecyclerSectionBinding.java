/*
 * Abstract base binding that exposes an included text binding, a list view and a text view as
 * public fields. It keeps two nullable view-model fields, which subclasses set through the two
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

/**
 * Base binding for a section with an included text binding, a list and a text view.
 */
public abstract class RecyclerSectionBinding extends ViewDataBinding {

    @NonNull
    public final TitleTextBinding titleBinding;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Protected, so a subclass setter can store the value and its binding pass can read it.
     */
    @Nullable
    protected CandidateViewModel mSectionViewModel;

    @Nullable
    protected LiveDataHolder mListViewModel;

    /**
     * Stores the three views handed in by a subclass after it has mapped the layout.
     */
    protected RecyclerSectionBinding(Object component, View root, int localFieldCount,
                                     TitleTextBinding titleBinding, RecyclerView rvList, TextView tvEmpty) {
        super(component, root, localFieldCount);
        this.titleBinding = titleBinding;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setSectionViewModel(@Nullable CandidateViewModel viewModel);

    public abstract void setListViewModel(@Nullable LiveDataHolder viewModel);
}
