/*
 * Binds the document-upload screen to a CandidateProfileViewModel through two included progress
 * overlays. The foreground overlay follows the view model's isLoading LiveData and the background
 * overlay follows its loading ObservableBoolean. Each has its own dirty bit, so one can change
 * without touching the other. Setters and change callbacks OR bits into mDirtyFlags under the lock
 * and request a rebind; executeBindings takes and clears them, pushes the loading states, then
 * flushes both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;

public class DocumentUploadBinding extends GridPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LoadingBinding layoutProgressBackground;
    // runtime
    private long mDirtyFlags = -1L;

    public DocumentUploadBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 12 slots: 0 is the root container, 1 and 2 are the included overlays, and 3 to 11 are
        // the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DocumentUploadBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Three local fields, ids 0 to 2, matching the cases in onFieldChange. Each cast must
        // agree with the slot set for that view in the static block.
        super(bindingComponent, root, 3
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.GridView) bindings[5]
                , (LoadingBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );

        container.setTag(null);

        // progressLayout is an included layout held by the parent class. Registering it makes
        // invalidation and pending state reach it.
        setContainedBinding(progressLayout);

        layoutProgressBackground = (LoadingBinding) bindings[2];
        setContainedBinding(layoutProgressBackground);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final CandidateProfileViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so bits set during this pass start
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel model = this.viewModel;

        boolean lvFetching = false;
        boolean lvBFetching = false;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10. 0x19 covers the foreground source and 0x1c covers the
        // background source.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                final LiveData<Boolean> dataFetching = (model != null) ? model.isLoading : null;
                // Slot 0 watches the LiveData, and a null value unboxes to false.
                updateLiveDataRegistration(0, dataFetching);
                final Boolean bDataFetching = (dataFetching != null) ? dataFetching.getValue() : null;
                lvFetching = ViewDataBinding.safeUnbox(bDataFetching);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                final ObservableBoolean dataFetchingDoc = (model != null) ? model.loading : null;
                // updateRegistration is used here because ObservableBoolean is not LiveData. Its
                // changes arrive as local field 2 and set 0x4. A null model or field gives false.
                updateRegistration(2, dataFetchingDoc);
                lvBFetching = (dataFetchingDoc != null) ? dataFetchingDoc.get() : false;
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // Example: only loading flips to true, so dirtyFlags is 0x4. Since 0x4 & 0x19 is 0,
            // the foreground overlay is left alone, while 0x4 & 0x1c is non-zero, so the
            // background overlay gets setLoading(true).
            progressLayout.setLoading(lvFetching);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            layoutProgressBackground.setLoading(lvBFetching);
        }
        // Flushing both included bindings applies the setLoading values within this same pass.
        ViewDataBinding.executeBindingsOn(progressLayout);
        ViewDataBinding.executeBindingsOn(layoutProgressBackground);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either overlay has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutProgressBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 satisfies every mask, so assigning it is enough; both overlays are
            // invalidated along with it.
            mDirtyFlags = 0x10L;
        }
        progressLayout.invalidateAll();
        layoutProgressBackground.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes each registered slot to its handler. A true return records the change and asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onDocumentsChanged((MutableLiveData) object, fieldId);
            case 1:
                return onProgressForegroundChanged((LoadingBinding) object, fieldId);
            case 2:
                return onBackgroundLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onDocumentsChanged(final MutableLiveData modelData, final int fieldId) {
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
     * Local field 1 delivers the foreground LoadingBinding itself. Bit 0x2 keeps
     * hasPendingBindings true until the next pass.
     */
    private boolean onProgressForegroundChanged(@Nullable final LoadingBinding foreground, final int fieldId) {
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

    private boolean onBackgroundLoadingChanged(final ObservableBoolean modelRecyclerCommercialDataFetching, final int fieldId) {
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

    static {
        // Two includes at root index 0: the foreground layout goes into slot 1 and the background
        // layout into slot 2, matching the LoadingBinding and LoadingBinding casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[]{1, 2}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llRoot, 3);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDocument, 4);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.gridview, 5);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDocCount, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvCount, 7);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnCamera, 8);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnGallery, 9);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnMerge, 10);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnUpload, 11);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id. For any other id it returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
