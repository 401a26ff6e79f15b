/*
 * Binds a list screen to a CandidateProfileViewModel: its title text feeds an included error
 * layout and hides the list container while set, and two loading flags drive two included progress
 * layouts. Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the values whose bits are
 * set, re-registers the observed objects, writes the results into views and then runs the three
 * child bindings. Bit 0x20 from invalidateAll is in every mask, so it forces a full pass.
 */
package app.databinding;

import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class FamilyBinding extends RecyclerListBinding2 {

    /**
     * Tells mapBindings that slots 2, 3 and 4 hold the error, foreground and background included
     * layouts, all nested under the view in slot 0; the size 9 matches the array length passed to
     * mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 5 to 8 of the bindings array, so mapBindings collects those
     * views for the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.LinearLayout familyContainer;
    private final app.databinding.LoadingBinding progressForegroundBinding;
    private final app.databinding.LoadingBinding progressBackgroundBinding;
    /**
     * Bits: 0x1 isLoading, 0x2 errorLayout, 0x4 title, 0x8 loading, 0x10 viewModel, 0x20 full
     * refresh. The -1 start value is overwritten with 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[]{2, 3, 4}, new int[]{com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvFamily, 5);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flFamily, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvFamily, 7);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivFamily, 8);
    }

    public FamilyBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FamilyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 4 is the count of locally observed fields, indices 0 to 3, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (app.databinding.TitleTextBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // Makes the included error binding a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.errorLayout);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.progressForegroundBinding = (app.databinding.LoadingBinding) bindings[3];
        setContainedBinding(this.progressForegroundBinding);
        this.progressBackgroundBinding = (app.databinding.LoadingBinding) bindings[4];
        setContainedBinding(this.progressBackgroundBinding);
        this.familyContainer = (android.widget.LinearLayout) bindings[1];
        this.familyContainer.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Called last, so every view and child field is assigned before the first full pass is
        // requested.
        invalidateAll();
    }

    /**
     * Returns true as soon as its own flags or any child has pending work; only its own flags are
     * read under the lock, and the children are checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressForegroundBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        errorLayout.invalidateAll();
        progressForegroundBinding.invalidateAll();
        progressBackgroundBinding.invalidateAll();
        // Children are invalidated first so that the single rebind also refreshes them through
        // executeBindingsOn.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings; a true result tells the library that this binding needs a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeErrorLayout((app.databinding.TitleTextBinding) object, fieldId);
            }
            case 2: {
                return onChangeFamilyTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeFamilyList((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only BR._all marks the bit; any other property id returns false and causes no rebind.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 appears in none of the masks in executeBindings, so a change here only leads to a
     * pass that runs the child bindings at its end.
     */
    private boolean onChangeErrorLayout(app.databinding.TitleTextBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 makes the next pass re-read viewModel.title and redo both the error text and the
     * container visibility.
     */
    private boolean onChangeFamilyTitle(androidx.lifecycle.MutableLiveData<java.lang.String> FamilyTitle, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 recomputes only the background progress binding.
     */
    private boolean onChangeFamilyList(androidx.databinding.ObservableBoolean FamilyList, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the owner on to all three children, so the LiveData they observe follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        progressForegroundBinding.setLifecycleOwner(lifecycleOwner);
        progressBackgroundBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.candidate.viewmodel2.CandidateProfileViewModel ViewModel) {
        // The model is stored before bit 0x10 is marked, so the rebind sees the new reference and
        // re-registers that model's LiveData and observable fields.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets
            // new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.candidate.viewmodel2.CandidateProfileViewModel viewModel = this.viewModel;
        boolean safeUnboxViewModelIsLoading = false;
        java.lang.String errorMessageGetValue = null;
        int familyContainerVisibility = 0;
        boolean viewModelIsListLoadingValue = false;

        // 0x3d is every bit except 0x2, so a change only in the error child skips all value reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Ties local field 0 to the current LiveData; with a null view model this passes
                // null and drops any earlier observation.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox turns a null LiveData value into false, so with no view model the
                // foreground progress is off.
                safeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
            long errorMessageDirtyFlags = dirtyFlags & 0x34L;
            if (errorMessageDirtyFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.title;
                }
                updateLiveDataRegistration(2, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    errorMessageGetValue = viewModelErrorMessage.getValue();
                }
                // Example: a title holding "Network error" is not null, so the container becomes
                // GONE and the error layout shows that text. A null view model or a null value
                // leaves the container VISIBLE with null text.
                boolean viewModelErrorMessageNotNull = errorMessageGetValue != null;
                if (errorMessageDirtyFlags != 0) {
                    dirtyFlags |= viewModelErrorMessageNotNull ? 0x80L : 0x40L;
                }
                // The list container is hidden while an error message is shown
                familyContainerVisibility = viewModelErrorMessageNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsListLoading = null;
                if (viewModel != null) {
                    viewModelIsListLoading = viewModel.loading;
                }
                updateRegistration(3, viewModelIsListLoading);
                if (viewModelIsListLoading != null) {
                    viewModelIsListLoadingValue = viewModelIsListLoading.get();
                }
            }
        }

        // Each value is written only under the same mask that guarded its read, so a default left
        // by a skipped read is never applied.
        if ((dirtyFlags & 0x34L) != 0) {
            this.errorLayout.setText(errorMessageGetValue);
            this.familyContainer.setVisibility(familyContainerVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressForegroundBinding.setLoading(safeUnboxViewModelIsLoading);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBackgroundBinding.setLoading(viewModelIsListLoadingValue);
        }
        // Children run after their inputs were set above, so they apply this pass's values right
        // away.
        androidx.databinding.ViewDataBinding.executeBindingsOn(errorLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressForegroundBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBackgroundBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((app.candidate.viewmodel2.CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
