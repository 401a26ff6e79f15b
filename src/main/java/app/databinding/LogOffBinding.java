/*
 * Keeps an AssessmentTestViewModel's state on screen through a bit-mask rebind cycle. setViewModel
 * and the observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then applies just the blocks whose masks those bits hit. Each block registers its model property
 * again, so a replaced or null model stops being observed. itemList and footerText always receive
 * opposite visibilities, and both included layouts are flushed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment2.AssessmentTestViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Binds the log-off list screen. isLoading swaps itemList and footerText, titleLiveData feeds the
 * include at slot 3, and isEmptyObservable drives the progress include at slot 4. Dirty bits: 0x1
 * isLoading, 0x2 titleLiveData, 0x8 isEmptyObservable, 0x10 viewModel, 0x20 full rebind.
 */
public class LogOffBinding extends ListItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * It starts as all ones until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    /**
     * The foreground progress include in slot 4.
     */
    private final LoadingBinding mboundView4;

    public LogOffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots, 0–12, one more than the highest index in sIncludes and sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LogOffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
                                           ) {
        // 4 observable slots, 0–3. The TitleTextBinding from slot 3 becomes mIncludedProgress,
        // itemList comes from slot 1 and footerText from slot 2.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[9]
                , (Button) bindings[5]
                , (TitleTextBinding) bindings[3]
                , (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                );
        // Marks the slot-3 include as contained, so its rebinds route through this binding.
        setContainedBinding(this.mIncludedProgress);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.itemList.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Callback for slot 2. 0x4 is in no mask, so the pass it triggers only reaches the include
     * flushes.
     */
    private boolean onChangeErrorLayout(app.databinding.TitleTextBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 1, which is registered with viewModel.title. It reruns only the 0x32
     * block.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 3, which is registered with the ObservableBoolean viewModel.loading. It
     * reruns only the 0x38 block.
     */
    private boolean onChangeIsEmptyObservable(androidx.databinding.ObservableBoolean IsEmptyObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 0, which is registered with viewModel.isLoading. It reruns only the 0x31
     * block.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the owner for their own LiveData observation.
        this.mIncludedProgress.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(app.assessment2.AssessmentTestViewModel ViewModel) {
        // 0x10 lies in all three masks, so a new model, or null, refreshes the visibilities, the
        // title and the progress state together.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so callbacks during the pass trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.assessment2.AssessmentTestViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingJavaLangObjectNullBooleanFalse = null;
        LiveData<java.lang.String> viewModelTitleLiveData = null;
        java.lang.String viewModelTitleLiveDataJavaLangObjectNullEMPTYJavaLangStringNull = null;
        boolean viewModelLoadingJavaLangObjectNullBooleanFalseViewModelIsEmptyObservableGet = false;
        int viewModelLoadingJavaLangObjectNullBooleanFalseVISIBLEGONE = 0;
        int viewModelLoadingJavaLangObjectNullBooleanFalseGONEVISIBLE = 0;
        boolean viewModelLoadingJavaLangObjectNullBooleanFalseBoolean = false;
        androidx.databinding.ObservableBoolean viewModelIsEmptyObservable = null;

        // Example: isLoading turning true gives 0x1. 0x1 & 0x31 recomputes both visibilities:
        // itemList becomes VISIBLE and footerText becomes GONE. 0x1 & 0x32 and 0x1 & 0x38 are zero,
        // so the title and the progress include keep their values.
        if ((dirtyFlags & 0x3bL) != 0) {


            // Runs when isLoading, the model or a full rebind changed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelLoading = viewModel.isLoading;
                    }
                    // A null model registers null in slot 0, which drops the observer on any
                    // earlier isLoading.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelLoadingJavaLangObjectNullBooleanFalse = viewModelLoading.getValue();
                    }


                    // A null or unset isLoading counts as false: itemList is GONE and footerText is
                    // VISIBLE.
                    viewModelLoadingJavaLangObjectNullBooleanFalseBoolean = ViewDataBinding.safeUnbox(viewModelLoadingJavaLangObjectNullBooleanFalse);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingJavaLangObjectNullBooleanFalseBoolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // isLoading ? View.GONE : View.VISIBLE
                    viewModelLoadingJavaLangObjectNullBooleanFalseGONEVISIBLE = ((viewModelLoadingJavaLangObjectNullBooleanFalseBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // isLoading ? View.VISIBLE : View.GONE
                    viewModelLoadingJavaLangObjectNullBooleanFalseVISIBLEGONE = ((viewModelLoadingJavaLangObjectNullBooleanFalseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleLiveData = viewModel.title;
                    }
                    // Slot 1 now tracks this model's title, replacing any previous title LiveData.
                    updateLiveDataRegistration(1, viewModelTitleLiveData);


                    // A title LiveData with no value yet, or a null model, passes null to setText.
                    if (viewModelTitleLiveData != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleLiveDataJavaLangObjectNullEMPTYJavaLangStringNull = viewModelTitleLiveData.getValue();
                    }
            }
            // Runs when viewModel.loading, the model or a full rebind changed.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelIsEmptyObservable = viewModel.loading;
                    }
                    // The ObservableBoolean uses updateRegistration rather than the LiveData form.
                    updateRegistration(3, viewModelIsEmptyObservable);


                    // If the model or the observable is null, the value stays false.
                    if (viewModelIsEmptyObservable != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingJavaLangObjectNullBooleanFalseViewModelIsEmptyObservableGet = viewModelIsEmptyObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The title goes to the slot-3 include, which is flushed at the end of the pass.
            this.mIncludedProgress.setText(viewModelTitleLiveDataJavaLangObjectNullEMPTYJavaLangStringNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView4.setLoading(viewModelLoadingJavaLangObjectNullBooleanFalseViewModelIsEmptyObservableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both visibilities come from the same unboxed isLoading value in one block, so one
            // view is VISIBLE and the other GONE.
            this.itemList.setVisibility(viewModelLoadingJavaLangObjectNullBooleanFalseVISIBLEGONE);
            this.footerText.setVisibility(viewModelLoadingJavaLangObjectNullBooleanFalseGONEVISIBLE);
        }
        // Flushes both includes, so setText and setLoading take effect in this pass.
        ViewDataBinding.executeBindingsOn(this.mIncludedProgress);
        ViewDataBinding.executeBindingsOn(this.mboundView4);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has bits set or when either include has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x20, which lies in every mask, so all blocks rerun.
                mDirtyFlags = 0x20L;
        }
        mIncludedProgress.invalidateAll();
        mboundView4.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow executeBindings: 0 isLoading, 1 title, 3 loading. Slot 2 goes to the
        // TitleTextBinding callback, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeErrorLayout((app.databinding.TitleTextBinding) object, fieldId);
            case 3 :
                return onChangeIsEmptyObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 3 holds the layout_error include and slot 4 the foreground progress include.
        sIncludes.setIncludes(0, new String[] {"layout_error", "layout_progress_bar_foreground"}, new int[] {3, 4}, new int[] {R.layout.layout_error, R.layout.layout_progress_bar_foreground});
        // Views with ids only, in slots 5–12, which go to the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLogOff, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.textView12, 10);
        sViewsWithIds.put(R.id.textView13, 11);
        sViewsWithIds.put(R.id.textView14, 12);
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false, and a value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.assessment2.AssessmentTestViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
