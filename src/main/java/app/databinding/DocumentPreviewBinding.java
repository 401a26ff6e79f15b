/*
 * Binds a CandidateProfileViewModel to the document preview layout, where two flags of the model
 * drive two included loading bars and the other views are only looked up. setViewModel, or a
 * change in an observed flag, sets bits in dirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits, re-reads only what the set bits cover, passes the values to the
 * included bindings and flushes them. The LiveData flag is observed under local field id 0 and the
 * ObservableBoolean under id 2.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Binds the document preview layout. progressBar follows viewModel.isLoading and the included
 * background progress bar follows viewModel.loading.
 */
public class DocumentPreviewBinding extends PdfBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // Nine slots: the root at 0, the two included layouts at 1 and 2, and the six id-mapped
        // views at 3 to 8.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Both includes sit inside the view at index 0, and their bindings are stored at indices 1
        // and 2.
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[]{1, 2}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvDocument, 3);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.pdfView, 4);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.ivImageView, 5);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.ll_bottom, 6);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.btnBack, 7);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.btnUpload, 8);
    }
    // Bits: 0x1 isLoading, 0x2 foreground progress bar, 0x4 loading, 0x8 view model, 0x10 full rebind
    private long dirtyFlags = -1L;
    public DocumentPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the views and included bindings at the
        // indices that INCLUDES and VIEW_IDS declare.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private DocumentPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches ids 0 to 2 in onFieldChange; each slot is cast to the type
        // of the superclass parameter in that position.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (app.databinding.LoadingBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (com.github.barteksc.pdfviewer.PDFView) bindings[4]
                , (android.widget.TextView) bindings[3]
                );
        // Clears the tag that was used to find this view during mapping.
        this.pdfContainer.setTag(null);
        // Links the foreground include to this binding so its rebind requests run through this
        // one.
        setContainedBinding(this.progressBar);
        // The background include is kept in this class's own field and also becomes a contained
        // binding.
        this.progressBarBackgroundBinding = (app.databinding.LoadingBinding) bindings[2];
        setContainedBinding(this.progressBarBackgroundBinding);
        // Tags the root so this binding can later be retrieved from the view.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is in every mask that executeBindings tests, so
                // the full-rebind bit alone recomputes everything.
                dirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        progressBar.invalidateAll();
        progressBarBackgroundBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if it has any bit set or if either included binding still has
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        if (progressBarBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0 and 2 come from the registrations in executeBindings; an unknown id
                // returns false.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeProgressBarBinding((app.databinding.LoadingBinding) object, fieldId);
            case 2 :
                return onChangeUploadInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData ViewModelData, int fieldId) {
        // Field id 0 means the whole observable changed; only then is the bit set and true
        // returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarBinding(app.databinding.LoadingBinding LoadingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadInProgress(androidx.databinding.ObservableBoolean UploadInProgress, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives mid-binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelDataLoading = false;
        androidx.lifecycle.LiveData viewModelData = null;
        app.candidate.viewmodel2.CandidateProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelDataLoadingGetValue = null;
        boolean uploadInProgressC = false;
        androidx.databinding.ObservableBoolean uploadInProgress = null;
        // Each mask is a union of the bits that trigger it: 0x19 is isLoading, view model or full
        // rebind, and 0x1c is loading, view model or full rebind. For example, a change to loading
        // alone sets 0x4, which skips the isLoading block and updates only the background bar.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // With a null view model the LiveData stays null, the registration below drops
                    // any earlier observer, and the bar receives false.
                    viewModelData = viewModel.isLoading;
                }
                updateLiveDataRegistration(0, viewModelData);
                if (viewModelData != null) {
                    viewModelDataLoadingGetValue = (java.lang.Boolean) viewModelData.getValue();
                }
                // safeUnbox turns a null Boolean, from an unset LiveData or a missing model, into
                // false.
                viewModelDataLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataLoadingGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    uploadInProgress = viewModel.loading;
                }
                // Registering under id 2 makes later changes to the flag arrive as onFieldChange
                // id 2, which sets 0x4.
                updateRegistration(2, uploadInProgress);
                if (uploadInProgress != null) {
                    uploadInProgressC = uploadInProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Sets the included binding's variable; its views change when it is flushed below.
            this.progressBar.setLoading(viewModelDataLoading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressBarBackgroundBinding.setLoading(uploadInProgressC);
        }
        // Runs the included bindings in the same pass, so the new loading values reach their views
        // now.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBarBackgroundBinding);
    }
    @Override
    public void setViewModel(app.candidate.viewmodel2.CandidateProfileViewModel ViewModel) {
        // The view model is read only in executeBindings, so storing it changes nothing until the
        // rebind requested below.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies this binding's property-change listeners before scheduling the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Only the background include has a field here; the foreground one is the inherited
     * progressBar.
     */
    private final app.databinding.LoadingBinding progressBarBackgroundBinding;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller knows the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((app.candidate.viewmodel2.CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
