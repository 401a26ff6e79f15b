/*
 * Abstract holder for a collapsing-toolbar screen with tabs and a pager. It keeps the views as
 * public final fields and declares one setter per layout variable. Storing those variables and
 * updating the views is left to a concrete subclass.
 */
package app.databinding;

import app.job.JobDetailFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.job.JobDetailCallbacks;
import app.job.JobDetailViewModel;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.ScreeningDetails;

public abstract class CollapsingTabsBinding extends ViewDataBinding {

    public final Button actionButton;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinator;

    /**
     * errorLayout is the binding of an included ProfileCardBinding layout, so its views are
     * reached through that object rather than directly.
     */
    public final ProfileCardBinding errorLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * These protected fields hold layout variables for the subclass to read while binding. They
     * start out null.
     */
    protected String title;
    protected JobDetailCallbacks header;
    protected ScreeningDetails profile;
    protected JobDetailViewModel summary;
    protected CategoryModel details;

    protected JobDetailFragment mTabListener;

    /**
     * The subclass passes the views in this parameter order and each is stored as is.
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
     */
    protected CollapsingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , CollapsingToolbarLayout collapsingToolbar
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , ProfileCardBinding errorLayout
        , TabLayout tabLayout
        , ViewPager viewPager
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.errorLayout = errorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * These setters are how callers supply the variables. The subclass implementation decides
     * which views refresh in response.
     */
    public abstract void setJobTitle(String title);
    public abstract void setHeader(JobDetailCallbacks header);
    public abstract void setProfile(ScreeningDetails profile);
    public abstract void setSummary(JobDetailViewModel summary);
    public abstract void setDetails(CategoryModel details);

    /** The layout variable tabListener; no expression reads it, so it is only stored. */
    public abstract void setTabListener(JobDetailFragment tabListener);
}
