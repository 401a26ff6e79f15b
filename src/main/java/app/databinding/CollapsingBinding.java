/*
 * Abstract binding for a collapsing-toolbar list layout. It holds the app bar, collapsing toolbar,
 * included profile card, RecyclerView and two TextViews in final fields that the constructor fills
 * once. It declares setters for a CategoryModel, a CategoryDetailHandler and a JobListViewModel,
 * which subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.joblist.CategoryDetailHandler;
import app.joblist.JobListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallelia.jiocandidate.model.CategoryModel;

public abstract class CollapsingBinding extends ViewDataBinding {

    /**
     * Variable values for subclass binding code. They stay null until assigned, as Java reference
     * fields default to null.
     */
    protected CategoryModel mModel;
    protected CategoryDetailHandler mHandler;
    protected JobListViewModel mViewModel;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A nested binding for the included layout, so its views are reached through this object
     * rather than held here as views.
     */
    public final ProfileCardBinding toolbarInclude;
    public final RecyclerView recyclerView;
    public final TextView textView1;
    public final TextView textView2;

    protected CollapsingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ProfileCardBinding toolbarInclude
        , RecyclerView recyclerView, TextView textView1, TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
    public abstract void setModel(CategoryModel Model);
    public abstract void setHandler(CategoryDetailHandler Handler);
    public abstract void setViewModel(JobListViewModel ViewModel);
}
