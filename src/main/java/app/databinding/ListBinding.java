package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

/**
 * includeBar is a nested TitleTextBinding, reached through this field rather than as a view. The
 * views are final; the view model and handler change through the setters.
 */
public abstract class ListBinding extends ViewDataBinding {

    protected CandidateViewModel mViewModel;
    protected LiveDataHolder mHandler;
    public final TitleTextBinding includeBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleTextBinding includeBar, RecyclerView recyclerView, TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeBar = includeBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    public abstract void setViewModel(CandidateViewModel ViewModel);
    public abstract void setHandler(LiveDataHolder Handler);
}
