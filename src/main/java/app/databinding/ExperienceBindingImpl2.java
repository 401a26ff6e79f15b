/*
 * Binds a card layout to a CandidateProfileViewModel. It shows or hides a container based on the
 * model's title and drives two included progress layouts from isLoading and loading. Setting the
 * view model, or a change in any observed value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the values whose
 * bits are set, and pushes them into the views and the three included bindings. Each included
 * binding keeps its own dirty state, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ExperienceBindingImpl2 extends ListCardBinding  {

    /**
     * Records where layouts are included: layout_error sits inside slot 0's view and fills slot 3,
     * and the two progress layouts sit inside slot 2's view and fill slots 4 and 5. The 11 must
     * match the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 6 to 10, so mapBindings can place each view it finds by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit meanings: 0x1 isLoading changed, 0x2 errorLayout changed, 0x4 title changed, 0x8 loading
     * changed, 0x10 view model replaced, 0x20 full refresh. It starts with every bit set. The
     * constructor's invalidateAll then sets it to 0x20, a bit included in every mask in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LoadingBinding progressLayout;
    private final LoadingBinding progressBackgroundLayout;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"layout_error"},
            new int[] {3},
            new int[] {com.vallelia.velbeno.R.layout.layout_error});
        sIncludes.setIncludes(2,
            new String[] {"layout_progress_bar_foreground", "layout_progress_bar_background"},
            new int[] {4, 5},
            new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground,
                com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.experiencedContainer, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvError, 7);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvExperience, 8);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvExperience, 9);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.nonExperiencedContainer, 10);
    }

    public ExperienceBindingImpl2(DataBindingComponent bindingComponent, 
    		View root) {
        // mapBindings walks the inflated tree once and returns an 11-slot array laid out as
        // sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExperienceBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields and matches onFieldChange's cases 0 to 3. Each
        // cast reads a fixed slot, so the indexes must agree with sViewsWithIds and sIncludes.
        super(bindingComponent, root, 4
            , (CardView) bindings[6]
            , (FrameLayout) bindings[2]
            , (TitleTextBinding) bindings[3]
            , (CardView) bindings[10]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.flContainer.setTag(null);
        // Registering the included binding as a child routes its rebind requests through this
        // binding.
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressLayout = (LoadingBinding) bindings[4];
        setContainedBinding(this.progressLayout);
        this.progressBackgroundLayout = (LoadingBinding) bindings[5];
        setContainedBinding(this.progressBackgroundLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x20 bit alone selects every branch in
                // executeBindings, so all values are read again.
                mDirtyFlags = 0x20L;
        }
        errorLayout.invalidateAll();
        progressLayout.invalidateAll();
        progressBackgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if any included binding has some, because each
        // child tracks its own flags.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBackgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so that LiveData observers in the included bindings follow the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        progressBackgroundLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        // Sets bit 0x10, which every mask in executeBindings includes. The next pass therefore
        // re-reads all three values from the new model, and the registration calls move the
        // observers onto its fields.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration: 0
        // isLoading, 2 title, 3 loading, and 1 is routed to the errorLayout handler. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelObservableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, a bit that none of the masks in executeBindings (0x3d, 0x31, 0x34, 0x38) tests. An
     * errorLayout change therefore only makes hasPendingBindings return true until the next pass
     * clears the flags.
     */
    private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableFlag(ObservableBoolean ViewModelObservableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMessageJavaLangObjectNull = false;
        String viewModelMessageGetValue = null;
        boolean viewModelObservableFlagGet = false;
        int viewModelMessageJavaLangObjectNullViewGONEViewVISIBLE = 0;
        LiveData viewModelMessage = null;
        boolean viewModelIsLoadingGetValue = false;
        LiveData viewModelIsLoading = null;
        ObservableBoolean viewModelObservableFlag = null;
        CandidateProfileViewModel viewModel = mViewModel;

        // 0x3d is the union of the three masks below (0x31 | 0x34 | 0x38), so every read is
        // skipped when only bit 0x2 is set.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x31 means full refresh, new view model or isLoading change. Example: an isLoading
            // change alone leaves flags at 0x1. 0x1 & 0x31 is nonzero, while 0x1 & 0x34 and 0x1 &
            // 0x38 are zero, so only the foreground progress layout is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                // Re-registers slot 0 on each pass through this branch, so LiveData from a
                // replaced view model no longer triggers rebinds. With a null model, the slot is
                // given null.
                updateLiveDataRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            }
            // 0x34 means full refresh, new view model or title change.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelMessage = viewModel.title;
                    }
                updateLiveDataRegistration(2, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.title.getValue()
                        viewModelMessageGetValue = (String) viewModelMessage.getValue();
                    }


                    // read viewModel.title.getValue() != null
                    viewModelMessageJavaLangObjectNull = (viewModelMessageGetValue) != (null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelMessageJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.title.getValue() != null ? View.GONE : View.VISIBLE
                    viewModelMessageJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelMessageJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x38 means full refresh, new view model or loading change. loading is an
            // ObservableBoolean, so it uses updateRegistration instead of the LiveData variant.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelObservableFlag = viewModel.loading;
                    }
                updateRegistration(3, viewModelObservableFlag);


                    if (viewModelObservableFlag != null) {
                        // read viewModel.loading.get()
                        viewModelObservableFlagGet = viewModelObservableFlag.get();
                    }
            }
        }
        // A non-null title sets mboundView1 to GONE and a null title sets it to VISIBLE. The title
        // string goes to errorLayout unchanged, null included.
        if ((dirtyFlags & 0x34L) != 0) {

            this.errorLayout.setText(viewModelMessageGetValue);
            this.mboundView1.setVisibility(viewModelMessageJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model, a null LiveData or a null value all reach setLoading as false through
            // safeUnbox.
            this.progressLayout.setLoading(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBackgroundLayout.setLoading(viewModelObservableFlagGet);
        }
        // Included layouts run their pending bindings only after this binding has pushed its
        // values into them.
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(progressBackgroundLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. An
        // object that is not a CandidateProfileViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
