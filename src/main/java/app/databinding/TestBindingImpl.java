/*
 * Binds a pager screen to a SurveyViewModel, feeding the model's isLoading LiveData into an
 * included progress layout. Bits in mDirtyFlags record what changed: 0x1 isLoading, 0x2 view
 * model, 0x4 full refresh. setViewModel and LiveData changes OR in a bit and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates the progress layout if any
 * of the three is set. The included binding keeps its own dirty state, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.vallelia.jiocandidate.views.custom.CustomViewPager;

import survey.SurveyViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class TestBindingImpl extends PagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LoadingBinding progressLayout;
    private final FrameLayout mboundView0;
    static {
        // 8 slots: the progress layout included in the root (slot 0) fills slot 1, and views found
        // by id fill slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_bar_foreground"},
            new int[] {1},
            new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rootLayout, 2);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.viewPager, 3);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.layoutBottom, 4);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnPrevious, 5);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnNext, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSubmitTest, 7);
    }

    public TestBindingImpl(DataBindingComponent bindingComponent, 
    		View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the LiveData registered at slot 0. Each cast reads a fixed slot
        // from the sViewsWithIds table, so the indexes must stay in step with it.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (CustomViewPager) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registered as a child binding so its rebind requests route through this binding.
        this.progressLayout = (LoadingBinding) bindings[1];
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 test in executeBindings, so the first pass reads
                // isLoading.
                mDirtyFlags = 0x4L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included progress binding keeps separate flags, so its pending work counts even when
        // this binding is clean.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(SurveyViewModel viewModel) {
        // Sets 0x2, which lies inside mask 0x7. The next pass re-reads isLoading from the new
        // model and moves the slot-0 observer to it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty with 0x1; any other id returns false and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a change during this pass
            // sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;
        SurveyViewModel viewModel = mViewModel;

        // 0x7 covers an isLoading change, a new model and a full refresh, and all three lead to
        // the same single read. Example: a LiveData change gives flags 0x1, and 0x1 & 0x7 = 0x1,
        // so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelLoading = viewModel.isLoading;
                }
            // Points slot 0 at the current model's isLoading, or at null when there is no model.
            updateLiveDataRegistration(0, viewModelLoading);


                // read viewModel.isLoading.getValue()
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a null value all reach setLoading as false through
            // safeUnbox.
            this.progressLayout.setLoading(viewModelLoadingGetValue);
        }
        // The included layout runs its own pending bindings only after setLoading has given it the
        // new value.
        executeBindingsOn(progressLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, and an object of another
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
