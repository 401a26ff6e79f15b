/*
 * Base type for a list screen binding. It keeps its views as final fields, which a subclass sets
 * once through the protected constructor, and declares the listViewModel variable whose setter the
 * subclass implements. errorLayout and progressLayout are bindings of included layouts, so their
 * own views are reached through those objects rather than through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;

/**
 * List screen with a status header: the list and its container, an empty layout that offers an
 * upload, a footer, two status texts, an error include, a progress include and one
 * CandidateProfileViewModel variable.
 */
public abstract class ListContentBinding2 extends ViewDataBinding {
    public final TitleTextBinding errorLayout;
    public final LinearLayout contentLayout;
    public final LoadingBinding progressLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final TextView medicalStatusText;
    public final TextView subtitleText;

    /**
     * Named listViewModel, so its setter is setListViewModel. The CandidateProfileViewModel type
     * comes from app.candidate.viewmodel2.
     */
    protected CandidateProfileViewModel listViewModel;

    /**
     * Arguments are positional, so a subclass must pass its cast views in exactly this parameter
     * order.
     */
    protected ListContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TitleTextBinding errorLayout
        , LinearLayout contentLayout
        , LoadingBinding progressLayout
        , LinearLayout footerLayout
        , LinearLayout emptyLayout
        , RecyclerView recyclerView
        , TextView medicalStatusText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.medicalStatusText = medicalStatusText;
        this.subtitleText = subtitleText;
    }

    public abstract void setListViewModel(CandidateProfileViewModel listViewModel);
}
