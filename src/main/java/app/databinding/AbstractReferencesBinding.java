package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the references section plus two variables that subclasses bind through the abstract
 * setters below.
 */
public abstract class AbstractReferencesBinding extends ViewDataBinding {
    /**
     * Set through setSectionViewModel in the subclass.
     */
    protected app.viewmodel.LiveDataHolder mSectionViewModel;
    protected app.viewmodel.CandidateViewModel mReferencesViewModel;
    /**
     * An included layout's binding, not a View; its own views are reached through it.
     */
    public final app.databinding.ErrorLayoutBinding errorLayout;
    public final android.widget.LinearLayout llReferences;
    public final android.widget.LinearLayout llReferences1;
    public final androidx.recyclerview.widget.RecyclerView rvAdditionalInfo;
    public final android.widget.TextView tvNegotiationDoc;
    public final android.widget.TextView tvReference1;
    public final android.widget.TextView tvReference2;
    public final android.widget.TextView tvReferences;
    /**
     * Positional arguments. Two LinearLayouts and four TextViews share types, so a swapped pair
     * compiles silently.
     */
    protected AbstractReferencesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.ErrorLayoutBinding errorLayout
        , android.widget.LinearLayout llReferences
        , android.widget.LinearLayout llReferences1
        , androidx.recyclerview.widget.RecyclerView rvAdditionalInfo
        , android.widget.TextView tvNegotiationDoc
        , android.widget.TextView tvReference1
        , android.widget.TextView tvReference2
        , android.widget.TextView tvReferences
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.llReferences = llReferences;
        this.llReferences1 = llReferences1;
        this.rvAdditionalInfo = rvAdditionalInfo;
        this.tvNegotiationDoc = tvNegotiationDoc;
        this.tvReference1 = tvReference1;
        this.tvReference2 = tvReference2;
        this.tvReferences = tvReferences;
    }
    public abstract void setViewModel(app.viewmodel.CandidateViewModel ViewModel);
    public abstract void setSectionViewModel(app.viewmodel.LiveDataHolder SectionViewModel);
}
