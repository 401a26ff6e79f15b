/*
 * Binds the document upload layout to an OnboardingViewModel and feeds two loading flags into two
 * included LoadingBinding layouts. setViewModel, invalidateAll and the change callbacks each set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots
 * and clears the mask, reads only the model fields whose bits are set, re-registers observers on
 * them and pushes the values to the includes. invalidateAll and hasPendingBindings also reach into
 * both included bindings, so their state stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.OnboardingViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class DocumentUploadBinding2 extends DocumentUploadBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both included layouts hang off slot 0, the FrameLayout root: the foreground progress
        // layout fills slot 1 (progressState) and the background one fills slot 2 (mIncludedList).
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[]{1, 2}, new int[]{R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        // Ids map to the slots cast in the private constructor; e.g. btnCamera at 8 becomes
        // buttonFirst, tvDocument at 4 becomes documentStatusText, and tvCount at 7 becomes
        // documentTitle.
        sViewsWithIds.put(R.id.llRoot, 3);
        sViewsWithIds.put(R.id.tvDocument, 4);
        sViewsWithIds.put(R.id.gridview, 5);
        sViewsWithIds.put(R.id.tvDocCount, 6);
        sViewsWithIds.put(R.id.tvCount, 7);
        sViewsWithIds.put(R.id.btnCamera, 8);
        sViewsWithIds.put(R.id.btnGallery, 9);
        sViewsWithIds.put(R.id.btnMerge, 10);
        sViewsWithIds.put(R.id.btnUpload, 11);
    }

    /**
     * Bits: 0x1 means viewModel.loading changed, 0x2 means local field 1 changed, 0x4 means
     * viewModel.loadingLiveData changed, 0x8 means a new view model and 0x10 means a full
     * invalidation; starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1L;
    private final LoadingBinding mIncludedList;

    public DocumentUploadBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private DocumentUploadBinding2(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Three local field slots, matching the ids 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, view, 3
                , (Button) os[8]
                , (Button) os[9]
                , (Button) os[10]
                , (Button) os[11]
                , (FrameLayout) os[0]
                , (GridView) os[5]
                , (LoadingBinding) os[1]
                , (LinearLayout) os[3]
                , (TextView) os[7]
                , (TextView) os[6]
                , (TextView) os[4]
        );
        progressFrame.setTag(null);
        // Both includes are attached to this binding before invalidateAll runs, and invalidateAll
        // calls into each of them.
        setContainedBinding(progressState);
        mIncludedList = (LoadingBinding) os[2];
        setContainedBinding(mIncludedList);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending bits are replaced by 0x10, which every
            // mask in executeBindings contains, so each value is recomputed.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own views are rebound on the next pass.
        progressState.invalidateAll();
        mIncludedList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work for this binding.
        if (progressState.hasPendingBindings()) {
            return true;
        }
        if (mIncludedList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 2 match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDocumentList((LoadingBinding) object, fieldId);
            case 2:
                return onChangeCountLive((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        // 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }

    private boolean onChangeDocumentList(LoadingBinding DocumentList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountLive(MutableLiveData CountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingLiveDataGet = false;
        ObservableBoolean flagGet = null;
        LiveData loadingLiveData = null;
        app.viewmodel.OnboardingViewModel viewModel = this.viewModel;

        boolean flagValue;

        // 0x1d is 0x10|0x8|0x4|0x1, meaning a full invalidation, a new model, or a change in
        // either observed flag.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x19 is 0x10|0x8|0x1, the observable-flag path; e.g. a change marked only 0x4 skips
            // this branch and leaves flagValue false without touching mIncludedList.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    flagGet = viewModel.loading;
                }
                // Registration runs even when the value is null, which drops any observer left on
                // an earlier model's field.
                updateRegistration(0, flagGet);

                if (flagGet != null) {
                    // read viewModel.loading.get()
                    flagValue = flagGet.get();
                } else {
                    flagValue = false;
                }
            } else {
                flagValue = false;
            }
            // 0x1c is 0x10|0x8|0x4, the LiveData path.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    loadingLiveData = viewModel.loadingLiveData;
                }
                // Slot 2 observes the LiveData; a missing model or a null value unboxes to false
                // through safeUnbox.
                updateLiveDataRegistration(2, loadingLiveData);

                // read viewModel.loadingLiveData.getValue()
                viewModelLoadingLiveDataGet = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            }
        } else {
            flagValue = false;
        }
        // Each include is updated only when its own inputs may have changed, so a 0x1-only change
        // leaves progressState untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressState.setLoading(viewModelLoadingLiveDataGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mIncludedList.setLoading(flagValue);
        }
        // The children's pending bindings run right after their inputs are set, in the same pass.
        executeBindingsOn(progressState);
        executeBindingsOn(mIncludedList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; if a value of another type is passed under that id,
        // the cast throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
