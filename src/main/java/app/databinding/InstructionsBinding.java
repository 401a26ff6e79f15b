/*
 * Binds an AssessmentViewModel and an AcceptAction to a form layout with two included layouts: a
 * title-text layout (progressLayout) and a loading overlay (layoutProgress). Setters and
 * field-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose mask bits are set.
 * The model's subtitle and instructionsVisible LiveData and its loading ObservableBoolean are
 * re-registered on each relevant pass, so their later changes come back through onFieldChange.
 * Clicks on submitButton go through a ClickListener to onClicked, which reads item at the moment
 * of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.AcceptAction;
import app.viewmodel2.AssessmentViewModel;
import app.listeners.ClickListener;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class InstructionsBinding extends RecyclerFormBinding implements ClickListener.ClickCallback {

    /**
     * Tells mapBindings which included layouts sit under which parent view; it is built once in
     * the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, for views found by id rather than by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to submitButton only on a full rebind (bit 64).
     */
    private final View.OnClickListener retryListener;

    private final FrameLayout rootLayout2;

    private final LoadingBinding layoutProgress;

    /**
     * Bits: 1 subtitle, 2 progressLayout, 4 instructionsVisible, 8 loading, 16 item, 32 model.
     * Setters, change callbacks and executeBindings all share this field, so every access after
     * construction holds the lock on this.
     */
    private long mDirtyFlags;

    @Override
    public void setItem(AcceptAction handler) {
        // No view depends on bit 16, because item is only read when a click arrives; the rebind
        // this requests only reruns the included bindings.
        item = handler;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setModel(AssessmentViewModel viewModel) {
        // Bit 32 is in every model mask of executeBindings, so a new model makes the pass re-read
        // subtitle, instructionsVisible and loading and re-register their observers.
        model = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings need the owner as well, because LiveData is only observed once a
        // binding has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // executeBindings uses 0 for subtitle, 2 for instructionsVisible and 3 for loading.
        // Returning true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeInstructions((MutableLiveData) object, fieldId);
            case 1:
                return onChangeListViewModel((TitleTextBinding) object, fieldId);
            case 2:
                return onChangeHeading((MutableLiveData) object, fieldId);
            case 3:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeListViewModel(TitleTextBinding titleTextBinding, int i) {
        // Only a change reported with field id 0 (the whole object) marks the flag. Any other id
        // returns false, so no rebind is requested.
        if (i != 0) {
            return false;
        }
        // Bit 2 is in no mask of executeBindings, so the pass this triggers only reruns the
        // included bindings at its end.
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 1, which feeds the 97 mask that updates progressLayout text and contentLayout
     * visibility.
     */
    private boolean onChangeInstructions(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 4, which feeds the 100 mask that toggles recyclerView and footerText.
     */
    private boolean onChangeHeading(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 8, which feeds the 104 mask that drives the loading overlay.
     */
    private boolean onChangeLoadingState(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    // Each dirty-flag bit stands for one observed field or variable; 64 marks a full rebind.
    @Override
    protected void executeBindings() {
        long j;
        int i;
        int i2;
        String str;
        int i3;
        boolean z2;
        // The snapshot is taken and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits and schedules another pass instead of being wiped out.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssessmentViewModel assessmentViewModel = model;
        // 109 is 64|32|8|4|1. A full rebind, a new model, or a change to loading,
        // instructionsVisible or subtitle all need the model read.
        if ((109 & j) != 0) {
            // 97 is 64|32|1. Example: setModel leaves j = 32, so subtitle is read; a value of
            // "Step 1" makes i = GONE, and progressLayout then shows "Step 1".
            if ((j & 97) != 0) {
                LiveData instructions = null;
                if (assessmentViewModel != null) {
                    instructions = assessmentViewModel.subtitle;
                }
                // Re-registering slot 0 with the current LiveData, or with null, moves the
                // observer when the model is replaced.
                updateLiveDataRegistration(0, instructions);
                str = null;
                if (instructions != null) {
                    str = (String) instructions.getValue();
                }
                boolean h = str != null;
                if ((j & 97) != 0) {
                    if (h) {
                        j |= 4096;
                    } else {
                        j |= 2048;
                    }
                }
                // contentLayout is hidden as soon as the instructions text is non-null.
                i = h ? View.GONE : View.VISIBLE;
            } else {
                i = 0;
                str = null;
            }
            // 100 is 64|32|4: full rebind, new model or an instructionsVisible change.
            if ((j & 100) != 0) {
                LiveData heading = null;
                if (assessmentViewModel != null) {
                    heading = assessmentViewModel.instructionsVisible;
                }
                updateLiveDataRegistration(2, heading);
                // safeUnbox turns a null LiveData or a null value into false. The default is
                // therefore recyclerView GONE and footerText VISIBLE.
                boolean B = safeUnbox(heading != null ? (Boolean) heading.getValue() : null);
                if ((j & 100) != 0) {
                    if (B) {
                        j = j | 256 | 1024;
                    } else {
                        j = j | 128 | 512;
                    }
                }
                // The two visibilities are always opposite: true shows recyclerView and hides
                // footerText.
                i3 = B ? View.GONE : View.VISIBLE;
                i2 = B ? View.VISIBLE : View.GONE;
            } else {
                i3 = 0;
                i2 = 0;
            }
            // 104 is 64|32|8. A null model or a null loading field leaves the overlay off.
            if ((j & 104) != 0) {
                ObservableBoolean loading = null;
                if (assessmentViewModel != null) {
                    loading = assessmentViewModel.loading;
                }
                updateRegistration(3, loading);
                if (loading != null) {
                    z2 = loading.get();
                } else {
                    z2 = false;
                }
            } else {
                z2 = false;
            }
        } else {
            // These defaults cover the case where nothing model-related is dirty. The view writes
            // below are guarded by the same masks, so they are skipped in that case.
            z2 = false;
            i2 = 0;
            str = null;
            i = 0;
            i3 = 0;
        }
        // Only invalidateAll sets exactly 64, so the click listener is attached once per full
        // rebind.
        if ((j & 64) != 0) {
            this.submitButton.setOnClickListener(this.retryListener);
        }
        if ((j & 97) != 0) {
            this.progressLayout.setText(str);
            this.contentLayout.setVisibility(i);
        }
        if ((104 & j) != 0) {
            this.layoutProgress.setLoading(z2);
        }
        if ((j & 100) != 0) {
            this.recyclerView.setVisibility(i2);
            this.footerText.setVisibility(i3);
        }
        // The included bindings apply their own pending work in the same pass, after this layout's
        // views.
        ViewDataBinding.executeBindingsOn(this.progressLayout);
        ViewDataBinding.executeBindingsOn(this.layoutProgress);
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough, because 64 passes every mask in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.progressLayout.invalidateAll();
        this.layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this layout or either included layout still has
            // unapplied changes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressLayout.hasPendingBindings()) {
            return true;
        }
        return this.layoutProgress.hasPendingBindings();
    }

    static {
        // Size 11 matches the view count given to mapBindings. The two includes fill slots 5 and 6
        // under the root view in slot 0.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"}, new int[]{5, 6}, new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill slots 7 to 10, and each of them is passed to the superclass
        // constructor.
        sparseIntArray.put(R.id.textView14, 7);
        sViewsWithIds.put(R.id.textView15, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.cbInstructions, 10);
    }

    @Override
    public final void onClicked(int i, View view) {
        // item is read at click time, so a click before setItem, or after setItem(null), does
        // nothing.
        AcceptAction acceptAction = this.item;
        if (acceptAction != null) {
            acceptAction.onAccept();
        }
    }

    public InstructionsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns views and included bindings indexed as
        // the static tables describe.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private InstructionsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 4 is the number of observed-field slots and matches the cases in onFieldChange.
        super(bindingComponent, view, 4, (ConstraintLayout) objArr[9], (Button) objArr[4], (CheckBox) objArr[10], (TitleTextBinding) objArr[5], (ConstraintLayout) objArr[1], (RecyclerView) objArr[2], (TextView) objArr[7], (TextView) objArr[8], (TextView) objArr[3]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 64.
        this.mDirtyFlags = -1;
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // views are mapped.
        this.submitButton.setTag((Object) null);
        // Ties the included binding to this binding's rebind cycle.
        setContainedBinding(this.progressLayout);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootLayout2 = frameLayout;
        frameLayout.setTag((Object) null);
        LoadingBinding loadingBinding = (LoadingBinding) objArr[6];
        this.layoutProgress = loadingBinding;
        setContainedBinding(loadingBinding);
        this.contentLayout.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.footerText.setTag((Object) null);
        setRootTag(view);
        // The id 1 is handed back to onClicked, which ignores it because this is the only
        // listener.
        this.retryListener = new ClickListener(this, 1);
        // This must come after retryListener is created, because the full pass it schedules
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR ids pick the setter. An unknown id returns false, so the caller knows this layout has
        // no such variable.
        if (BR.item == variableId) {
            setItem((AcceptAction) variable);
        } else if (BR.model == variableId) {
            setModel((AssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
