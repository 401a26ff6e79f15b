/*
 * Declares the views of a references screen (an included error-title binding, two layouts, a
 * RecyclerView and four text views) plus two bindable variables. ReferencesBinding supplies the
 * views from its inflated layout and decides how each variable reaches them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractReferencesBinding extends ViewDataBinding {
    /**
     * ReferencesBinding only stores this value from setSectionViewModel; none of its bindings read
     * it.
     */
    protected app.viewmodel.LiveDataHolder mSectionViewModel;
    /**
     * Set through setViewModel despite the field name; ReferencesBinding reads the subtitle and
     * loading flag from it.
     */
    protected app.viewmodel.CandidateViewModel mReferencesViewModel;
    /**
     * A nested binding of an included layout; ReferencesBinding sets its text from the view
     * model's subtitle.
     */
    public final app.databinding.TitleTextBinding errorLayout;
    public final android.widget.LinearLayout referencesInfoLayout;
    public final android.widget.LinearLayout referencesListLayout;
    public final androidx.recyclerview.widget.RecyclerView referencesRecyclerView;
    public final android.widget.TextView tvNegotiationDoc;
    public final android.widget.TextView referenceOneText;
    public final android.widget.TextView referenceTwoText;
    public final android.widget.TextView referencesText;
    protected AbstractReferencesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.TitleTextBinding errorLayout
        , android.widget.LinearLayout referencesInfoLayout
        , android.widget.LinearLayout referencesListLayout
        , androidx.recyclerview.widget.RecyclerView referencesRecyclerView
        , android.widget.TextView tvNegotiationDoc
        , android.widget.TextView referenceOneText
        , android.widget.TextView referenceTwoText
        , android.widget.TextView referencesText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.referencesInfoLayout = referencesInfoLayout;
        this.referencesListLayout = referencesListLayout;
        this.referencesRecyclerView = referencesRecyclerView;
        this.tvNegotiationDoc = tvNegotiationDoc;
        this.referenceOneText = referenceOneText;
        this.referenceTwoText = referenceTwoText;
        this.referencesText = referencesText;
    }
    public abstract void setViewModel(app.viewmodel.CandidateViewModel ViewModel);
    public abstract void setSectionViewModel(app.viewmodel.LiveDataHolder SectionViewModel);
}
