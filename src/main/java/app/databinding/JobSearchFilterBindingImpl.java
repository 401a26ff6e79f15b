/*
 * Binds a job search filter form whose only dynamic value is a loading flag: a SearchViewModel set
 * through setFormHandler exposes an ObservableBoolean, and each change to the model or to the flag
 * is pushed into an included progress layout. Dirty bits record why a pass is due: 0x1 the flag
 * changed, 0x2 a new model was set, 0x4 everything was invalidated. executeBindings reads and
 * clears them under the object lock, then re-reads the flag. The included progress binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;

import velbeno.functionalarea.SearchViewModel;
import com.vallelia.velbeno.BR;

public class JobSearchFilterBindingImpl extends LoginFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    private final LoadingBinding progressBarBinding;
    private long dirtyFlags = -1;

    static {
        // Twelve slots in all: slot 0 is the root LinearLayout, slot 1 the FrameLayout hosting the
        // include, slot 2 the included progress layout, and slots 3 to 11 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        ViewDataBinding.IncludedLayouts iLayouts = sIncludes;
        // Inside the view at slot 1, this puts the layout_progress_bar_foreground binding at slot
        // 2.
        iLayouts.setIncludes(1, new String[]{"layout_progress_bar_foreground"}, new int[]{2},
                new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilKeyword, 3);
        sViewsWithIds.put(R.id.etKeyword, 4);
        sViewsWithIds.put(R.id.etFunction, 5);
        sViewsWithIds.put(R.id.viewCountrySeperator, 6);
        sViewsWithIds.put(R.id.tilLocation, 7);
        sViewsWithIds.put(R.id.etLocation, 8);
        sViewsWithIds.put(R.id.etFreshness, 9);
        sViewsWithIds.put(R.id.btnReset, 10);
        sViewsWithIds.put(R.id.btnSearch, 11);
    }

    public JobSearchFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private JobSearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine views reach the superclass in its parameter order, not slot order; for example,
        // the reset button in slot 10 comes first. A local field count of 1 reserves id 0 for the
        // loading observable.
        super(bindingComponent, root, 1
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (CustomSpinner) bindings[9]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[7]
                , (View) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBarBinding = (LoadingBinding) bindings[2];
        // Registers the included binding as a child so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.progressBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also re-applies everything in the
        // progress layout.
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This also reports work that is pending only in the included binding.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFormHandler(@Nullable SearchViewModel FormHandler) {
        this.mFormHandler = FormHandler;
        synchronized (this) {
            // OR-ing keeps any bits already pending, such as 0x1 from a loading change, so one
            // pass handles both.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is only ever the loading ObservableBoolean registered in
                // executeBindings.
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean LoadingChanged, int fieldId) {
        // An ObservableBoolean reports a change with field id 0, so only that id marks the binding
        // dirty; returning true tells the base class that a pass is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying the flags and then zeroing them under the lock means a change that arrives
            // while bindings run sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel formHandler = mFormHandler;
        ObservableBoolean valueLoading = null;
        boolean valueLoadingGet = false;

        // Any of the three bits counts: after setFormHandler the flags are 0x2, and 0x2 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

            if (formHandler != null) {
                // read formHandler.loading
                valueLoading = formHandler.loading;
            }
            // Runs even when the model or its field is null, which drops the listener on the
            // previous observable; with a new observable it starts listening for loading changes.
            updateRegistration(0, valueLoading);

            if (valueLoading != null) {
                // A null model or flag leaves this false, so false is passed to setLoading.
                valueLoadingGet = valueLoading.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBarBinding.setLoading(valueLoadingGet);
        }
        // Runs the child's own pending bindings now so its views update in the same pass.
        executeBindingsOn(progressBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the formHandler variable is accepted; any other id returns false and changes
        // nothing.
        if (BR.formHandler == variableId) {
            setFormHandler((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
