/*
 * Binds a CandidateProfileViewModel to a screen with three included layouts and one bound
 * LinearLayout. viewModel.title becomes the text of the layout_error include held in
 * mIncludedSearch, and mboundView1 is GONE whenever that title is non-null. viewModel.isLoading
 * drives the foreground progress include, and the ObservableBoolean viewModel.loading drives the
 * background one. Observer callbacks and setViewModel only OR bits into mDirtyFlags.
 * executeBindings then refreshes just the views those bits select and flushes all three includes
 * at the end.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class CandidateDetailsBinding extends ListScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 slot 0, 0x2 viewModel.loading, 0x4 viewModel.isLoading, 0x8 viewModel.title, 0x10
     * viewModel, 0x20 full rebind. It starts as all ones until the constructor's invalidateAll
     * sets 0x20.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    /**
     * The foreground progress include in slot 3, driven by viewModel.isLoading.
     */
    private final LoadingBinding mboundView3;
    /**
     * The background progress include in slot 4, driven by the ObservableBoolean
     * viewModel.loading.
     */
    private final LoadingBinding mboundView4;
    /**
     * Wrapper in slot 1 whose visibility follows viewModel.title.
     */
    private final LinearLayout mboundView1;

    public CandidateDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots, 0–16, one more than the highest index in sIncludes and sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CandidateDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
                                           ) {
        // 4 is the number of observable slots, 0–3, that onFieldChange routes. The
        // TitleTextBinding passed from slot 2 becomes mIncludedSearch.
        super(bindingComponent, root, 4
                , (Button) bindings[16]
                , (CheckBox) bindings[14]
                , (TitleTextBinding) bindings[2]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[10]
                , (CustomSpinner) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                );
        // Marks the error include as contained, so its rebind requests pass through this binding.
        setContainedBinding(this.mIncludedSearch);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LoadingBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (LoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Callback for slot 0. It sets 0x1, which no mask in executeBindings contains, so the pass it
     * triggers only reaches the include flushes at the end.
     */
    private boolean onChangeErrorBinding(app.databinding.TitleTextBinding ErrorBinding, int fieldId) {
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
    /**
     * Callback for slot 3, which is registered with viewModel.title. 0x8 reruns only the 0x38
     * block.
     */
    private boolean onChangeSpinnerLiveData(androidx.lifecycle.MutableLiveData<String> SpinnerLiveData, int fieldId) {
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
     * Callback for slot 2, which is registered with viewModel.isLoading. 0x4 reruns only the 0x34
     * block.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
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
     * Callback for slot 1, which is registered with the ObservableBoolean viewModel.loading. 0x2
     * reruns only the 0x32 block.
     */
    private boolean onChangeTermsObservable(androidx.databinding.ObservableBoolean TermsObservable, int fieldId) {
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

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every include gets the owner, so each one can observe its own LiveData.
        this.mIncludedSearch.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        // 0x10 lies in every mask (0x3e, 0x32, 0x34, 0x38), so a new model, or null, re-registers
        // and rereads all three of its properties.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. Bits that callbacks set during the pass lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelStatusMessage = null;
        java.lang.String viewModelStatusMessageValue = null;
        int viewModelStatusMessageVisibility = 0;
        LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingBoolean = false;
        androidx.databinding.ObservableBoolean viewModelTermsObservable = null;
        boolean viewModelTermsObservableGet = false;

        // 0x3e covers the full rebind, a model swap and the three observed values. Example:
        // isLoading turns true, giving 0x4. 0x4 & 0x34 is nonzero, so mboundView3.setLoading(true)
        // runs. 0x4 & 0x32 and 0x4 & 0x38 are zero, so the background include and the title keep
        // their state.
        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelTermsObservable = viewModel.loading;
                    }
                    // The ObservableBoolean uses updateRegistration, not the LiveData form. A null
                    // model registers null, which drops any earlier listener.
                    updateRegistration(1, viewModelTermsObservable);

                    if (viewModelTermsObservable != null) {
                        // read viewModel.loading.get()
                        viewModelTermsObservableGet = viewModelTermsObservable.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateLiveDataRegistration(2, viewModelIsLoading);

                    // A null model, LiveData or value unboxes to false.
                    viewModelIsLoadingBoolean = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelStatusMessage = viewModel.title;
                    }
                    updateLiveDataRegistration(3, viewModelStatusMessage);

                    if (viewModelStatusMessage != null) {
                        // A title LiveData with no value leaves the text null, which leaves
                        // mboundView1 VISIBLE.
                        viewModelStatusMessageValue = viewModelStatusMessage.getValue();
                    }

                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelStatusMessageValue != null) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // the content is hidden while a status message is shown
                    viewModelStatusMessageVisibility = (viewModelStatusMessageValue != null) ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {

            // The text and the wrapper's visibility share one mask, so both always come from the
            // same title value.
            this.mIncludedSearch.setText(viewModelStatusMessageValue);
            this.mboundView1.setVisibility(viewModelStatusMessageVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView3.setLoading(viewModelIsLoadingBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The value of the observable's get(), or false when the model or the observable is
            // null.
            this.mboundView4.setLoading(viewModelTermsObservableGet);
        }
        // Flushes each include in this pass, so the values just set take effect at once.
        ViewDataBinding.executeBindingsOn(this.mIncludedSearch);
        ViewDataBinding.executeBindingsOn(this.mboundView3);
        ViewDataBinding.executeBindingsOn(this.mboundView4);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has bits set or when any of its three includes has pending
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedSearch.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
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
                // 0x20 replaces any earlier bits. It lies in every mask, so each block reruns.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated on its own, because its state is not covered by this
        // binding's bits.
        mIncludedSearch.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match executeBindings: 1 viewModel.loading, 2 viewModel.isLoading, 3
        // viewModel.title. Slot 0 goes to the TitleTextBinding callback, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorBinding((app.databinding.TitleTextBinding) object, fieldId);
            case 1 :
                return onChangeTermsObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSpinnerLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slots 2, 3 and 4 hold the bindings of layout_error, layout_progress_bar_foreground and
        // layout_progress_bar_background.
        sIncludes.setIncludes(0, new String[] {"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[] {2, 3, 4}, new int[] {R.layout.layout_error, R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});
        // Views with ids only, in slots 5–16, which go to the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEducation, 5);
        sViewsWithIds.put(R.id.tvEducationStatus, 6);
        sViewsWithIds.put(R.id.rvEducation, 7);
        sViewsWithIds.put(R.id.tvExperience, 8);
        sViewsWithIds.put(R.id.tvExperienceStatus, 9);
        sViewsWithIds.put(R.id.rvExperience, 10);
        sViewsWithIds.put(R.id.llComplete, 11);
        sViewsWithIds.put(R.id.spinnerBank, 12);
        sViewsWithIds.put(R.id.llBottomSave, 13);
        sViewsWithIds.put(R.id.cbTermNCondition, 14);
        sViewsWithIds.put(R.id.tvTc, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
