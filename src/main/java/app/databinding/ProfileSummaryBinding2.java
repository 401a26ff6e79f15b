/*
 * Binds a seventeen-view profile-summary layout to two view models. The primary model's title
 * LiveData and loading flag drive the error layout and one progress-bar include, and the secondary
 * model's isLoading LiveData drives the other progress-bar include. Setters and observer callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later copies and clears
 * those bits under the lock, re-reads only the sources whose bits are set, pushes the values into
 * the included bindings and then runs their pending bindings. Four child bindings follow this one
 * for lifecycle owner, invalidation and pending-work checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.candidate.viewmodel.CandidateViewModel;
import app.dashboard.ReferencesViewModel;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.velbeno.BR;
import com.vallelia.velbeno.R;

public class ProfileSummaryBinding2 extends DashboardBinding {

    /**
     * Lists the included layouts to inflate for each parent view index: the root (index 0) holds
     * three includes at slots 2, 4 and 5, and view index 1 holds one at slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
                new String[]{"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
                new int[]{2, 4, 5},
                new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});
        sIncludes.setIncludes(1,
                new String[]{"fragment_assessment_session_code"},
                new int[]{3},
                new int[]{R.layout.fragment_assessment_session_code});
        // Maps plain view ids to their slot in the bindings array that mapBindings fills, so the
        // constructor can cast each slot by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPersonalInfo, 6);
        sViewsWithIds.put(R.id.cvScheduleTest, 7);
        sViewsWithIds.put(R.id.tvContactInfo, 8);
        sViewsWithIds.put(R.id.flContactInfo, 9);
        sViewsWithIds.put(R.id.llContactInfo, 10);
        sViewsWithIds.put(R.id.rvScheduleTest, 11);
        sViewsWithIds.put(R.id.cvVideoInterview, 12);
        sViewsWithIds.put(R.id.tvPreferences, 13);
        sViewsWithIds.put(R.id.flPreferences, 14);
        sViewsWithIds.put(R.id.llPreferences, 15);
        sViewsWithIds.put(R.id.rvVideo, 16);
    }
    /**
     * Bit set of what must be re-bound. Bits 0x1 to 0x10 come from observed sources, 0x20 from the
     * primary view model, 0x80 from the secondary one, and 0x100 means everything. It starts as
     * all ones, but the constructor's invalidateAll replaces it with 0x100 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final LoadingBinding progressBarBinding;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final LoadingBinding errorBinding;

    /**
     * mapBindings walks the already-inflated root and returns 17 slots, indexed as in sIncludes
     * and sViewsWithIds.
     */
    public ProfileSummaryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfileSummaryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 5 is the count of observable slots this binding can register, matching local field
        // ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (androidx.cardview.widget.CardView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[12],
                (android.widget.FrameLayout) bindings[9],
                (FrameLayout) bindings[1],
                (android.widget.FrameLayout) bindings[14],
                (app.databinding.ButtonEditTextBinding) bindings[3],
                (app.databinding.TitleTextBinding) bindings[2],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[15],
                (androidx.recyclerview.widget.RecyclerView) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[16],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[13]);
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are held.
        frameLayout2.setTag(null);
        setContainedBinding(includedBinding);
        setContainedBinding(errorLayout);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        progressBarBinding = (LoadingBinding) bindings[4];
        setContainedBinding(progressBarBinding);
        errorBinding = (LoadingBinding) bindings[5];
        setContainedBinding(errorBinding);

        // Tags the root view with this binding, so the binding can be found from the view.
        setRootTag(root);

        // Forces a first full bind: the flags become 0x100 and executeBindings is scheduled.
        invalidateAll();
    }

    /**
     * The owner is forwarded to all four included bindings, so their LiveData observation follows
     * the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Checks its own flags under the lock first, then asks each child in turn; any single pending
     * bind makes the answer true.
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
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x100 rather than ORing it in. Every mask in executeBindings
     * includes that bit, so the next pass re-reads all sources. The children are invalidated
     * before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        errorLayout.invalidateAll();
        includedBinding.invalidateAll();
        progressBarBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Called when a registered source changes. The local field id is the slot passed to
     * updateRegistration or updateLiveDataRegistration: 2 is the secondary isLoading LiveData, 3
     * the title LiveData and 4 the loading flag. Returning true means a dirty bit was set and a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSessionCodeBinding((app.databinding.ButtonEditTextBinding) object, fieldId);
            case 1:
                return onChangeTitleBinding((app.databinding.TitleTextBinding) object, fieldId);
            case 2:
                return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange handler reacts only to BR._all, a whole-object change, and ORs in its own bit;
     * any other field id returns false and schedules nothing.
     */
    private boolean onChangeSessionCodeBinding(ButtonEditTextBinding buttonEditTextBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBinding(TitleTextBinding TitleTextBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in masks 0x128 and 0x130, so a new primary model causes the next pass to re-read
     * both its title and its loading flag.
     */
    @Override
    public void setPrimaryViewModel(@Nullable ReferencesViewModel primaryViewModel) {
        this.primaryViewModel = primaryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is tested only by mask 0x184, so a new secondary model re-reads just its isLoading
     * LiveData.
     */
    @Override
    public void setSecondaryViewModel(@Nullable CandidateViewModel secondaryViewModel) {
        this.secondaryViewModel = secondaryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }



    /**
     * Flags are copied and zeroed in one locked step, so changes that arrive during this pass set
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean status = false;
        String subtitle = null;
        boolean progressVisible = false;

        BaseViewModel primaryViewModel = this.primaryViewModel;
        CandidateViewModel secondaryViewModel = this.secondaryViewModel;
        // 0x138 is the union of the two primary-model masks below, so both reads are skipped when
        // neither the model nor its sources changed.
        if ((dirtyFlags & 0x138L) != 0) {
            if ((dirtyFlags & 0x128L) != 0) {
                LiveData livePrimaryVal = null;
                if (primaryViewModel != null) {
                    livePrimaryVal = primaryViewModel.title;
                }
                // Registering on every re-read moves the observer to the current LiveData, or
                // drops it when the model is null. Example: a title change sets only 0x8, so 0x8 &
                // 0x128 is non-zero but 0x8 & 0x130 is zero, and only the text is refreshed.
                updateLiveDataRegistration(3, livePrimaryVal);
                if (livePrimaryVal != null) {
                    subtitle = (String) livePrimaryVal.getValue();
                }
            }


            if ((dirtyFlags & 0x130L) != 0) {

                ObservableBoolean observablePrimaryVal = null;
                if (primaryViewModel != null) {
                    observablePrimaryVal = primaryViewModel.loading;
                }
                // Registered as slot 4, so later flips of the loading flag set bit 0x10 through
                // onChangeLoadingState.
                updateRegistration(4, observablePrimaryVal);
                if (observablePrimaryVal != null) {
                    status = observablePrimaryVal.get();
                }
            }
        }

        if ((dirtyFlags & 0x184L) != 0) {

            LiveData liveSecondaryVal = null;
            if (secondaryViewModel != null) {
                liveSecondaryVal = secondaryViewModel.isLoading;
            }
            updateLiveDataRegistration(2, liveSecondaryVal);
            // safeUnbox turns a null model, null LiveData or null value into false, so setLoading
            // then receives false.
            progressVisible = ViewDataBinding.safeUnbox(liveSecondaryVal != null ? (Boolean) liveSecondaryVal.getValue() : null);
        }
        // Only a full invalidate gives the included session-code binding its fixed index of 1.
        if ((dirtyFlags & 0x100L) != 0) {
            includedBinding.setIndex(1);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            errorLayout.setText(subtitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            progressBarBinding.setLoading(progressVisible);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            errorBinding.setLoading(status);
        }
        // Children run their own pending bindings after receiving the new values, so they display
        // them in this same pass.
        ViewDataBinding.executeBindingsOn(errorLayout);
        ViewDataBinding.executeBindingsOn(includedBinding);
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(errorBinding);
    }

    /**
     * Routes a variable to the matching setter by its BR id and returns false for any other id; a
     * value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.primaryViewModel == variableId) {
            setPrimaryViewModel((ReferencesViewModel) variable);
        } else if (BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
