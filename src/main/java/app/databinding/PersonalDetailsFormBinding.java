/*
 * Binds a personal-details form whose only bound value is the loading flag of a
 * CandidateViewModel, which it passes to an included progress-bar binding. setViewModel marks the
 * binding dirty. executeBindings then observes the view model's isLoading LiveData, forwards its
 * value to the included binding and runs that binding's own pass. A change in the LiveData comes
 * back through onFieldChange, sets bit 1 and starts another pass. Invalidation, pending checks and
 * the lifecycle owner are all passed down to the included binding, since it keeps its own state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.candidate.viewmodel.CandidateViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class PersonalDetailsFormBinding extends PinFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root, includes the progress layout, which mapBindings puts in slot 1 as its
        // own binding object. Slots 2 to 10 are the form views listed below.
        sIncludes.setIncludes(0,
                new String[]{"layout_progress_bar_foreground"},
                new int[]{1},
                new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etFirstName, 2);
        sViewsWithIds.put(R.id.etMiddleName, 3);
        sViewsWithIds.put(R.id.etLastName, 4);
        sViewsWithIds.put(R.id.etFathersName, 5);
        sViewsWithIds.put(R.id.etPanNumber, 6);
        sViewsWithIds.put(R.id.etBankName, 7);
        sViewsWithIds.put(R.id.etBankAcNo, 8);
        sViewsWithIds.put(R.id.etIfscCode, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LoadingBinding progressBarForeground;

    // values
    private long mDirtyFlags = -1L;

    public PersonalDetailsFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PersonalDetailsFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                       @NonNull Object[] bindings) {
        // The 1 reserves one observed-field slot, local id 0, for the loading LiveData.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[10]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[6]
        );
        this.progressBarForeground = (app.databinding.LoadingBinding) bindings[1];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.progressBarForeground);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means a full invalidate, bit 1 a changed LiveData value and bit 2 a new view
            // model. All three bits are in the 0xb mask that executeBindings tests.
            mDirtyFlags = 8L;
        }
        progressBarForeground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarForeground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the LiveData registered in executeBindings. No other id is
                // observed.
                return onChangeLoadingLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(MutableLiveData loadingLiveData, int mask) {
        // A LiveData value change arrives with field id 0. Any other id returns false, so no
        // rebind is requested.
        if (mask == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CandidateViewModel formViewModel) {
        this.formViewModel = formViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingLiveData = false;
        LiveData<java.lang.Boolean> loadingLiveData1 = null;
        CandidateViewModel formViewModel = this.formViewModel;

        if ((dirtyFlags & 0xbL) != 0) {


            {
                // read viewModel.loading.getValue()
                if (formViewModel != null) {
                    // read viewModel.loading
                    loadingLiveData1 = formViewModel.isLoading;
                }
                // Moves observation from the previous LiveData to this one, or stops it when this
                // one is null, so a replaced view model no longer drives the progress bar.
                // LiveData updates reach this binding only once a lifecycle owner is set.
                updateLiveDataRegistration(0, loadingLiveData1);

                // read viewModel.loading.getValue()
                loadingLiveData = ViewDataBinding.safeUnbox(
                        loadingLiveData1 != null ? loadingLiveData1.getValue() : null);
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {


            {
                this.progressBarForeground.setLoading(loadingLiveData);
            }
        }
        // Runs the included binding's pending pass now, so its progress bar reflects the new flag
        // within this same pass.
        executeBindingsOn(progressBarForeground);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner for its own LiveData observers.
        progressBarForeground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
