/*
 * Binds an upload status screen to a CandidateProfileViewModel through three included bindings. An
 * error binding shows the title text, a foreground progress binding follows the isLoading
 * LiveData, and a background progress binding follows the loading ObservableBoolean. A non-null
 * title also sets the status container to GONE. setListViewModel, or a change in an observed
 * value, sets a dirty bit. executeBindings then re-reads the affected values, re-registers their
 * observers, updates the included bindings and the container, and finally runs each included
 * binding's own pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class UploadStatusBinding extends ListContentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root, includes three layouts, which mapBindings places as binding objects in
        // slots 2, 3 and 4. Slots 5 to 10 hold the views listed below.
        sIncludes.setIncludes(0,
                new String[]{"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
                new int[]{2, 3, 4},
                new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground,
                        R.layout.layout_progress_bar_background});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.llUpload, 8);
        sViewsWithIds.put(R.id.rvMedical, 9);
        sViewsWithIds.put(R.id.llFit, 10);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LoadingBinding progressBarBackground;
    @NonNull
    private final LinearLayout statusContainer;

    // values
    private long mDirtyFlags = -1L;

    public UploadStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UploadStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // The 5 reserves local field ids 0 to 4, which onFieldChange matches. The included
        // bindings in slots 2 and 3 are handed to the superclass.
        super(bindingComponent, root, 5
                , (app.databinding.TitleTextBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (app.databinding.LoadingBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Each included binding is registered as a child. This class keeps the background binding
        // from slot 4 in its own field.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.progressLayout);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBackground = (app.databinding.LoadingBinding) bindings[4];
        setContainedBinding(this.progressBarBackground);
        this.statusContainer = (android.widget.LinearLayout) bindings[1];
        this.statusContainer.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-invalidate bit and is in every mask tested in executeBindings. The
            // three included bindings are invalidated too, since each keeps its own flags.
            mDirtyFlags = 64L;
        }
        errorLayout.invalidateAll();
        progressLayout.invalidateAll();
        progressBarBackground.invalidateAll();
        requestRebind();
    }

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
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBarBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 2, 3 and 4 are the loading, isLoading and title fields registered in
        // executeBindings, and they map to bits 4, 8 and 16. Ids 0 and 1 map to bits 1 and 2.
        switch (localFieldId) {
            case 0:
                return onChangeProgressForeground((app.databinding.LoadingBinding) object, fieldId);
            case 1:
                return onChangeErrorLayout((app.databinding.TitleTextBinding) object, fieldId);
            case 2:
                return onChangeUploadingObservable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVisibleLiveData((MutableLiveData) object, fieldId);
            case 4:
                return onChangeStatusTextLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatusTextLiveData(MutableLiveData statusTextLiveData, int mask) {
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleLiveData(MutableLiveData visibleLiveData, int mask) {
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUploadingObservable(ObservableBoolean uploadingObservable, int mask) {
        // ObservableBoolean.set reports field id 0, just as a LiveData value change does. Any
        // other id is ignored and returns false.
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorLayout(app.databinding.TitleTextBinding errorLayout, int mask) {
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressForeground(app.databinding.LoadingBinding progressForeground, int mask) {
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable CandidateProfileViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            // Bit 32 is in the 0x64, 0x68 and 0x70 masks, so a new view model re-reads all three
            // values.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock. A change that arrives during the pass
            // sets bits again and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean isLoadingLiveData = false;
        java.lang.String statusTextLiveData = null;
        int userMessageLiveDataJavaLangObjectNullInt0StatusTextLiveData = 0;
        LiveData<java.lang.Boolean> isLoadingLiveData1 = null;
        boolean userMessageLiveDataJavaLangObjectNull = false;
        boolean uploadingObservable = false;
        LiveData<java.lang.String> statusTextLiveData1 = null;
        ObservableBoolean uploadingObservable1 = null;
        CandidateProfileViewModel listViewModel = this.listViewModel;

        // 0x7c is 64 | 32 | 16 | 8 | 4. Example: when only isLoading changed, the flags are 8.
        // 0x68 matches and 0x64 and 0x70 do not, so only the foreground progress binding is
        // updated.
        if ((dirtyFlags & 0x7cL) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.loading
                if (listViewModel != null) {
                    // read viewModel.loading
                    uploadingObservable1 = listViewModel.loading;
                }
                // updateRegistration is the Observable counterpart of updateLiveDataRegistration:
                // it moves the listener to the current ObservableBoolean, or drops it on null. A
                // null ObservableBoolean leaves the flag false.
                updateRegistration(2, uploadingObservable1);

                if (uploadingObservable1 != null) {
                    // read viewModel.loading.get()
                    uploadingObservable = uploadingObservable1.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.isLoading.getValue()
                if (listViewModel != null) {
                    // read viewModel.isLoading
                    isLoadingLiveData1 = listViewModel.isLoading;
                }
                // safeUnbox maps a missing LiveData or a null value to false.
                updateLiveDataRegistration(3, isLoadingLiveData1);

                // read viewModel.isLoading.getValue()
                isLoadingLiveData = ViewDataBinding.safeUnbox(
                        isLoadingLiveData1 != null ? isLoadingLiveData1.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.title.getValue()
                if (listViewModel != null) {
                    // read viewModel.title
                    statusTextLiveData1 = listViewModel.title;
                }
                updateLiveDataRegistration(4, statusTextLiveData1);

                if (statusTextLiveData1 != null) {
                    // read viewModel.title.getValue()
                    statusTextLiveData = statusTextLiveData1.getValue();
                }
                // read viewModel.title != null
                userMessageLiveDataJavaLangObjectNull = (statusTextLiveData) != (null);
                if ((dirtyFlags & 0x70L) != 0) {
                    // Records, in the local copy only, which branch of the null test was taken.
                    // mDirtyFlags is not changed.
                    dirtyFlags |= (userMessageLiveDataJavaLangObjectNull) ? 0x100L : 0x80L;
                }
            }

            // viewModel.statusText != null ? View.GONE : View.VISIBLE
            if ((dirtyFlags & 0x70L) != 0) {
                // Example: if the title holds any string the container gets View.GONE. A null
                // title, or a missing view model, gives View.VISIBLE.
                userMessageLiveDataJavaLangObjectNullInt0StatusTextLiveData = ((userMessageLiveDataJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)) ;
            }
        }

        if ((dirtyFlags & 0x70L) != 0) {


            {
                // The error binding receives the title even when it is null.
                this.errorLayout.setText(statusTextLiveData);
                this.statusContainer.setVisibility(userMessageLiveDataJavaLangObjectNullInt0StatusTextLiveData);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {


            {
                this.progressLayout.setLoading(isLoadingLiveData);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {


            {
                // The background bar follows the loading ObservableBoolean, not the isLoading
                // LiveData used for the foreground bar.
                this.progressBarBackground.setLoading(uploadingObservable);
            }
        }
        // Each included binding runs its pending pass now, after its inputs were set above, so the
        // new values take effect within this same pass.
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(progressBarBackground);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.listViewModel is handled. Any other id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.listViewModel == variableId) {
            setListViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
