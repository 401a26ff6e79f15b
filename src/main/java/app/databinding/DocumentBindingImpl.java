/*
 * Binds the document screen's two included loading layouts to an OnboardingViewModel. An
 * ObservableBoolean drives the background overlay and a LiveData<Boolean> drives the foreground
 * overlay. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads and re-observes only the fields
 * whose bits are set, pushes the values into the includes, and then runs the includes' own
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.OnboardingViewModel;
import com.vallelia.velbeno.BR;

public class DocumentBindingImpl extends DocumentBinding  {

    /**
     * Slot 0, the root, contains two includes whose bindings land at indices 1 and 2. Views with
     * ids take indices 3 to 8, which gives the 9 slots passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[] {1, 2}, new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDocument, 3);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.pdfView, 4);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivImageView, 5);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ll_bottom, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnBack, 7);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnUpload, 8);
    }
    // views
    @Nullable
    private final LoadingBinding layoutProgressBackground;

    public DocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots; ids 0 to 2 are the localFieldId values that
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (LoadingBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootFrame.setTag(null);
        setContainedBinding(this.layoutProgressForeground);
        // layoutProgressBackground is not a field of the abstract parent, so it is kept here;
        // setContainedBinding links each include to this binding.
        this.layoutProgressBackground = (LoadingBinding) bindings[2];
        setContainedBinding(this.layoutProgressBackground);
        setRootTag(root);
        // Field initializers run before this constructor body, so this call overwrites the
        // all-ones initial value of mDirtyFlags and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full rebind because it is part of both masks tested
                // in executeBindings, 0x19 and 0x1c.
                mDirtyFlags = 0x10L;
        }
        layoutProgressForeground.invalidateAll();
        layoutProgressBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutProgressForeground.hasPendingBindings()) {
            return true;
        }
        if (layoutProgressBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1c, so a new view model refreshes both overlays and
            // moves both observer registrations to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLayoutProgressForeground((LoadingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservable(ObservableBoolean ViewModelObservable, int fieldId) {
        // fieldId 0 (BR._all) signals that the whole value changed; any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutProgressForeground(LoadingBinding LayoutProgressForeground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOpenGet = false;
        OnboardingViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.Boolean ViewModelLoadingGetValue = null;
        ObservableBoolean ViewModelOpen = null;
        LiveData<java.lang.Boolean> ViewModelLoading = null;

        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        ViewModelOpen = viewModel.loading;
                    }
                    // This is called even with a null value, so a listener left on a previous view
                    // model's observable is dropped.
                    updateRegistration(0, ViewModelOpen);


                    if (ViewModelOpen != null) {
                        // read viewModel.loading.get()
                        viewModelOpenGet = ViewModelOpen.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLiveData
                        ViewModelLoading = viewModel.loadingLiveData;
                    }

                    // LiveData is observed only while a lifecycle owner is set on this binding.
                    updateLiveDataRegistration(2, ViewModelLoading);


                    if (ViewModelLoading != null) {
                        // read viewModel.loadingLiveData.getValue()
                        ViewModelLoadingGetValue = ViewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: if only the ObservableBoolean changed, dirtyFlags is 0x1. Then 0x1 & 0x19
            // is nonzero and 0x1 & 0x1c is zero, so only the background include is updated.
            this.layoutProgressBackground.setLoading(viewModelOpenGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.layoutProgressForeground.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        // Runs the includes' pending bindings now, so the loading values set above reach their
        // views in this same pass.
        executeBindingsOn(layoutProgressForeground);
        executeBindingsOn(layoutProgressBackground);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.open
        flag 1 (0x2L): layoutProgressForeground
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // An object that is not an OnboardingViewModel fails this cast with
            // ClassCastException; unknown variable ids return false without effect.
            setViewModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
