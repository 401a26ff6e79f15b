/*
 * Binds an OnboardingViewModel to a layout whose root frame includes a loading layout, driving
 * that include's loading flag from the view model's loadingLiveData. setViewModel marks a dirty
 * flag and requests a rebind. executeBindings then registers the LiveData as local field 0 so its
 * emissions call onFieldChange, and passes the unboxed value to the included LoadingBinding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to the include so the
 * two bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class FabMenuBindingImpl extends FabMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: the root at slot 0 contains one include of
        // layout_progress_bar_foreground, whose binding lands in slot 1, and the id-tagged views
        // fill slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_bar_foreground"},
            new int[] {1},
            new int[] {R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRoot, 2);
        sViewsWithIds.put(R.id.tvDocument, 3);
        sViewsWithIds.put(R.id.gridview, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.fabCamera, 6);
        sViewsWithIds.put(R.id.fabGallery, 7);
    }
    // views
    @NonNull
    private final app.databinding.LoadingBinding mboundView1;

    public FabMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FabMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, the loading LiveData at id
        // 0; slot 0, the root FrameLayout, becomes rootLayout.
        super(bindingComponent, root, 1
            , (com.github.clans.fab.FloatingActionMenu) bindings[5]
            , (com.github.clans.fab.FloatingActionButton) bindings[6]
            , (com.github.clans.fab.FloatingActionButton) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.GridView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (app.databinding.LoadingBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 falls inside the 0xb mask in executeBindings, so a full invalidation
                // re-reads loading even when neither the view model nor the LiveData changed.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData is observed only while a lifecycle owner is set, so the included binding is
        // given the same owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.OnboardingViewModel ViewModel) {
        // There is no equality check, so setting the same view model again still marks flag 0x2
        // and rebinds.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.viewmodel.OnboardingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValueUnboxed = false;

        // The mask 0xb covers flags 0x1, 0x2 and 0x8, meaning a LiveData emission, a new view
        // model or a full invalidation. For example, after setViewModel alone the flags are 0x2,
        // and 0x2 & 0xb is nonzero, so loading is read and pushed.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loadingLiveData;
                }
                // This is called even when the LiveData is null, so the earlier registration at id
                // 0 is dropped when the view model is cleared or has no LiveData.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read viewModel.loading.getValue().booleanValue()
                viewModelLoadingGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // safeUnbox turns a null value into false, so the included layout sees false whenever
            // the view model, the LiveData or its value is null.
            this.mboundView1.setLoading(viewModelLoadingGetValueUnboxed);
        }
        // Runs the include's own pending bindings after setLoading, so the new value reaches its
        // views in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public void setHandler(View.OnClickListener Handler) {
        this.mHandler = Handler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
