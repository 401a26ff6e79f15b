/*
 * Binds a list screen's status views to a CandidateProfileViewModel: a subtitle message, two
 * loading flags and three included layouts. Setters and observer callbacks only OR bits into
 * dirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits in one step, and updates only the views whose mask matches. The included
 * bindings are kept in step with this one through invalidateAll, hasPendingBindings and the
 * executeBindingsOn calls at the end of executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class DocumentStatusBinding extends ListContentBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots are mapped in all. The root is at 0 and the error container at 1. The three
        // included layouts sit inside the root at 2, 3 and 4, and the two views found by id are at
        // 5 and 6.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
                new int[]{2, 3, 4}, new int[]{com.vallelia.velbeno.R.layout.layout_error,
                        com.vallelia.velbeno.R.layout.layout_progress_bar_foreground,
                        com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found by id are only passed to the base class constructor; this class keeps no
        // field for them.
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvStatus, 5);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.rvDocuments, 6);
    }

    private final FrameLayout rootLayout;
    private final LinearLayout errorContainer;
    private final LoadingBinding loadingIndicator;
    /**
     * Bit set of pending updates, guarded by synchronized(this): 1 isLoading data, 2 error layout,
     * 4 foreground progress binding, 8 subtitle data, 16 vm.loading, 32 listData, 64 full rebind.
     */
    private long dirtyFlags;

    public DocumentStatusBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor unpacks by index.
        this(component, root, mapBindings(component, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private DocumentStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching onFieldChange cases 0 to 4. Each cast
        // relies on the slot table above, so an element of another type makes it throw.
        super(component, root, 5,
                (TitleTextBinding) bindings[2],
                (LoadingBinding) bindings[3],
                (RecyclerView) bindings[6],
                (TextView) bindings[5]);
        // Starting with every bit set keeps hasPendingBindings true from the start, before
        // invalidateAll narrows the flags to 64.
        this.dirtyFlags = -1L;
        // errorLayout and progressBinding are held by the base class, while loadingIndicator
        // is held here. All three must be registered so that hasPendingBindings and invalidateAll
        // reach them.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.progressBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.loadingIndicator = (LoadingBinding) bindings[4];
        setContainedBinding(this.loadingIndicator);
        this.errorContainer = (LinearLayout) bindings[1];
        this.errorContainer.setTag(null);
        // Ties the root view to this binding; invalidateAll then asks for the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock. The included bindings are asked afterwards, outside
        // it, so pending work in any one of them makes this return true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 64 alone is enough because every update mask in
            // executeBindings contains it: 64 & 97, 64 & 104 and 64 & 112 are all non-zero.
            this.dirtyFlags = 64L;
        }
        this.errorLayout.invalidateAll();
        this.progressBinding.invalidateAll();
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int fieldId) {
        // The index is the slot number given to updateRegistration or updateLiveDataRegistration,
        // and an unknown index reports no change. Each handler treats only field id 0 as a change;
        // any other id returns false and leaves dirtyFlags as it is.
        switch (index) {
            case 0:
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) target, fieldId);
            case 1:
                return onChangeErrorLayout((TitleTextBinding) target, fieldId);
            case 2:
                return onChangeProgressBarForeground((LoadingBinding) target, fieldId);
            case 3:
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) target, fieldId);
            case 4:
                return onChangeViewModelIsEmpty((ObservableBoolean) target, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorLayout(TitleTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressBarForeground(LoadingBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 falls in mask 104, so the subtitle text and the container visibility are recomputed.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 falls in mask 112, which re-reads vm.loading for loadingIndicator.
     */
    private boolean onChangeViewModelIsEmpty(ObservableBoolean staticField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 falls in mask 97, which re-reads vm.isLoading for progressBinding.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListData(CandidateProfileViewModel value) {
        this.listData = value;
        synchronized (this) {
            // Bit 32 is in masks 97, 104 and 112. A new model, or null, therefore re-reads every
            // value and re-registers every observer.
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.listData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are taken and cleared together under the lock. A change that arrives while the
            // views update sets fresh bits and asks for another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CandidateProfileViewModel vm = this.listData;
        boolean isEmpty = false;
        boolean isLoading = false;
        LiveData<String> subtitleData = null;
        LiveData<Boolean> loadingData = null;
        String subtitle = null;
        int errorVisibility = 0;
        // 121 is 97 | 104 | 112. Example: dirty 8 from a subtitle change passes this test and
        // skips the loading block, so loading stays false. progressBinding is still left
        // untouched, because 8 & 97 is 0.
        if ((dirty & 121L) != 0) {
            boolean loading;
            if ((dirty & 97L) != 0) {
                // With a null model loadingData stays null, the registration in slot 0 is dropped,
                // and safeUnbox turns the missing value into false.
                if (vm != null) {
                    loadingData = vm.isLoading;
                }
                updateLiveDataRegistration(0, loadingData);
                Boolean loadingValue = loadingData != null ? loadingData.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loading = false;
            }
            isLoading = loading;
            if ((dirty & 104L) != 0) {
                if (vm != null) {
                    subtitleData = vm.subtitle;
                }
                updateLiveDataRegistration(3, subtitleData);
                // A null LiveData and an unset value both leave subtitle null, which sets the
                // container to VISIBLE.
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
                boolean subtitlePresent = subtitle != null;
                if ((dirty & 104L) != 0) {
                    dirty |= subtitlePresent ? 256L : 128L;
                }
                // The content is hidden while a message is shown
                errorVisibility = subtitlePresent ? View.GONE : View.VISIBLE;
            }
            if ((dirty & 112L) != 0) {
                // Slot 4 observes vm.loading. A null model drops that registration and
                // loadingIndicator is told false.
                ObservableBoolean emptyField = vm != null ? vm.loading : null;
                updateRegistration(4, emptyField);
                isEmpty = emptyField != null && emptyField.get();
            }
        }
        // Each view is written only when its own mask matches, so a change from one source does
        // not overwrite values from the others.
        if ((dirty & 104L) != 0) {
            this.errorLayout.setText(subtitle);
            this.errorContainer.setVisibility(errorVisibility);
        }
        if ((dirty & 97L) != 0) {
            this.progressBinding.setLoading(isLoading);
        }
        if ((dirty & 112L) != 0) {
            this.loadingIndicator.setLoading(isEmpty);
        }
        // The included bindings apply what the setters above queued in this same pass, rather than
        // waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.progressBinding);
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only listData is accepted. Other ids return false, and a value of the wrong type makes
        // the cast throw.
        if (BR.listData == variableId) {
            setListData((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
