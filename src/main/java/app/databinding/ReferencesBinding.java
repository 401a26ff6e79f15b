/*
 * Binds a CandidateViewModel to the references layout. The view model's subtitle LiveData sets the
 * included error layout's text and decides whether the scroll view shows. Its loading flag drives
 * the included foreground progress bar, and a static HTML string is set on one text view on each
 * full rebind. setViewModel and observed changes set bits in dirtyFlags and request a rebind;
 * executeBindings snapshots the bits, recomputes only the affected groups and then flushes both
 * included bindings. setSectionViewModel only stores its value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ReferencesBinding extends AbstractReferencesBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // Twelve slots: the root at 0, two views without an id entry at 1 and 2, the includes at 3
        // and 4, and seven id-mapped views at 5 to 11.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Both includes live inside the root at index 0; the error layout's binding goes to slot 3
        // and the foreground bar's to slot 4.
        INCLUDES.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"}, new int[]{3, 4}, new int[]{com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvReferences, 5);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.llReferences1, 6);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.llReferences, 7);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvReference1, 8);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvReference2, 9);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvNegotiationDoc, 10);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.rvAdditionalInfo, 11);
    }
    // Bits: 0x1 subtitle, 0x2 error layout, 0x4 loading, 0x10 view model, 0x20 full rebind
    private long dirtyFlags = -1L;
    public ReferencesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private ReferencesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches ids 0 to 2 in onFieldChange. Arguments follow the superclass
        // parameter order, so slot 7 becomes referencesInfoLayout and slot 6 becomes
        // referencesListLayout.
        super(bindingComponent, root, 3
                , (app.databinding.TitleTextBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                );
        // Links the included error binding so its rebind requests go through this binding.
        setContainedBinding(this.errorLayout);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.progressBarForegroundBinding = (app.databinding.LoadingBinding) bindings[4];
        setContainedBinding(this.progressBarForegroundBinding);
        // Views that carry bindings but have no superclass field are kept in this class, and their
        // lookup tags are cleared.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.tvMandatoryForExperienceCand = (android.widget.TextView) bindings[2];
        this.tvMandatoryForExperienceCand.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings tests, so setting it alone recomputes
                // every group, including the HTML text.
                dirtyFlags = 0x20L;
        }
        // The included bindings carry their own dirty state and are invalidated separately.
        errorLayout.invalidateAll();
        progressBarForegroundBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or either include still has work that has not run.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBarForegroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both includes so they observe with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        progressBarForegroundBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the registrations in executeBindings: 0 for the subtitle and 2 for the
        // loading flag; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeErrorLayoutBinding((app.databinding.TitleTextBinding) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData Subtitle, int fieldId) {
        // Field id 0 signals a whole-value change; only then is the bit set and true returned, so
        // a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLayoutBinding(app.databinding.TitleTextBinding TitleTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loadingFlagC = false;
        java.lang.String viewModelSubtitleGetValue = null;
        boolean viewModelSubtitleGetValueJavaLangObjectNull = false;
        BaseViewModel viewModel = mReferencesViewModel;
        androidx.lifecycle.LiveData viewModelSubtitle = null;
        androidx.databinding.ObservableBoolean loadingFlag = null;
        int viewModelSubtitleGetValueJavaLangObjectNullViewModelSubtitleGetValueJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // 0x31 covers subtitle, view model and full rebind; 0x34 covers loading, view model and
        // full rebind; 0x35 is their union. A subtitle change alone (0x1) therefore skips the
        // loading block.
        if ((dirtyFlags & 0x35L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                // Registers the current LiveData under id 0 and replaces any earlier one; with a
                // null view model the value stays null and the observer is dropped. LiveData
                // updates arrive only once a lifecycle owner has been set.
                updateLiveDataRegistration(0, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (java.lang.String) viewModelSubtitle.getValue();
                }
                // A null view model, a null LiveData or an unset value all count as no subtitle.
                viewModelSubtitleGetValueJavaLangObjectNull = (viewModelSubtitleGetValue) != (null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelSubtitleGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Worked case: a subtitle of "Error" hides the scroll view with GONE and shows
                // that text in the error layout, while a null subtitle makes the scroll view
                // VISIBLE and passes null as the error text.
                viewModelSubtitleGetValueJavaLangObjectNullViewModelSubtitleGetValueJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelSubtitleGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    loadingFlag = viewModel.loading;
                }
                // The id 2 registration makes later flag changes call onChangeLoadingFlag, which
                // sets 0x4.
                updateRegistration(2, loadingFlag);
                if (loadingFlag != null) {
                    // With no view model or no flag, the bar receives false.
                    loadingFlagC = loadingFlag.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Both views update under the same mask, so the error text and the scroll view's
            // visibility always come from the same read of the subtitle.
            this.errorLayout.setText(viewModelSubtitleGetValue);
            this.scrollView.setVisibility(viewModelSubtitleGetValueJavaLangObjectNullViewModelSubtitleGetValueJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.progressBarForegroundBinding.setLoading(loadingFlagC);
        }
        // The mandatory text depends on no variable, so it is built only on a full rebind: the
        // string resource is parsed as HTML and set as styled text.
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String tvMandatoryForExperienceCandAndroidStringMandatoryForExperiencedCandidate = tvMandatoryForExperienceCand.getResources().getString(com.vallelia.velbeno.R.string.mandatory_for_experienced_candidate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMandatoryForExperienceCand, android.text.Html.fromHtml(tvMandatoryForExperienceCandAndroidStringMandatoryForExperiencedCandidate));
        }
        // Flushes the includes now, so the text and loading values set above reach their views in
        // this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(errorLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBarForegroundBinding);
    }
    @Override
    public void setSectionViewModel(app.viewmodel.LiveDataHolder SectionViewModel) {
        // Sets no dirty bit and requests no rebind, since nothing in executeBindings reads this
        // variable.
        this.mSectionViewModel = SectionViewModel;
    }
    @Override
    public void setViewModel(app.viewmodel.CandidateViewModel ViewModel) {
        // Stored in mReferencesViewModel, which executeBindings reads.
        this.mReferencesViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all three masks, so a new view model makes executeBindings re-read and
            // re-register both the subtitle and the loading flag.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    private final android.widget.FrameLayout frameContainer;
    private final app.databinding.LoadingBinding progressBarForegroundBinding;
    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.TextView tvMandatoryForExperienceCand;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the sectionViewModel and viewModel ids; any other id returns false, so the
        // caller knows the variable was not set.
        if (BR.sectionViewModel == variableId) {
            setSectionViewModel((app.viewmodel.LiveDataHolder) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
