/*
 * Binds an experience section to a CandidateViewModel. Its subtitle LiveData<String> drives an
 * included title layout and the visibility of a scroll view, and its isLoading LiveData<Boolean>
 * drives an included loading overlay. Each setter or observer callback sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings snapshots the bits, reads and re-observes only the
 * affected LiveData, applies the values, and then runs both includes' bindings. The LiveData
 * observers receive updates only after setLifecycleOwner is called, and that method forwards the
 * owner to both includes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import com.vallelia.velbeno.BR;

public class ExperienceBindingImpl extends RecyclerSectionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 contains two includes bound at indices 2 and 3. Index 1 is the NestedScrollView,
        // and indices 4 and 5 are views found by id, which gives the 6 slots mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_error", "layout_progress_bar_foreground"}, new int[] {2, 3}, new int[] {com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvExperience, 4);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvExperience, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout flRoot;
    @Nullable
    private final LoadingBinding layoutProgressForeground;
    @NonNull
    private final androidx.core.widget.NestedScrollView nsvRoot;

    public ExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots: 0 is the subtitle LiveData, 1 is the isLoading
        // LiveData and 2 is the title include, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (TitleTextBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Links the title include to this binding so that its rebind requests are routed here.
        setContainedBinding(this.titleBinding);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.layoutProgressForeground = (LoadingBinding) bindings[3];
        setContainedBinding(this.layoutProgressForeground);
        // The scroll view has no entry in sViewsWithIds, so it is taken from slot 1 by position.
        this.nsvRoot = (androidx.core.widget.NestedScrollView) bindings[1];
        this.nsvRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone triggers a full pass because it is in every mask that executeBindings
                // checks: 0x33, 0x31 and 0x32.
                mDirtyFlags = 0x20L;
        }
        titleBinding.invalidateAll();
        layoutProgressForeground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutProgressForeground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that each include can observe any LiveData it binds.
        titleBinding.setLifecycleOwner(lifecycleOwner);
        layoutProgressForeground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSectionViewModel(@Nullable CandidateViewModel SectionViewModel) {
        this.mSectionViewModel = SectionViewModel;
        synchronized(this) {
            // Bit 0x10 is in both 0x31 and 0x32, so a new view model refreshes the title, the
            // scroll visibility and the overlay, and moves both observers to its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable LiveDataHolder ListViewModel) {
        this.mListViewModel = ListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; ids that are not listed return
        // false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(MutableLiveData ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> ViewModelLoading = null;
        int ViewModelTextViewGONEViewVISIBLE = 0;
        CandidateViewModel sectionViewModel = mSectionViewModel;
        java.lang.String ViewModelTextGetValue = null;
        LiveData<java.lang.String> ViewModelText = null;
        java.lang.Boolean ViewModelLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;

        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (sectionViewModel != null) {
                        // read sectionViewModel.subtitle
                        ViewModelText = sectionViewModel.subtitle;
                    }

                    // When there is no view model, registering with null removes the observer left
                    // on a previous model's subtitle.
                    updateLiveDataRegistration(0, ViewModelText);


                    if (ViewModelText != null) {
                        // read sectionViewModel.subtitle.getValue()
                        ViewModelTextGetValue = ViewModelText.getValue();
                    }

                    // read sectionViewModel.subtitle.getValue() != null
                    boolean ViewModelTextGetValueIsNotNull = ViewModelTextGetValue != null;
                if((dirtyFlags & 0x31L) != 0) {
                    if(ViewModelTextGetValueIsNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (sectionViewModel.subtitle.getValue() != null) ? View.GONE : View.VISIBLE
                    ViewModelTextViewGONEViewVISIBLE = ViewModelTextGetValueIsNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (sectionViewModel != null) {
                        // read sectionViewModel.isLoading
                        ViewModelLoading = sectionViewModel.isLoading;
                    }

                    updateLiveDataRegistration(1, ViewModelLoading);


                    if (ViewModelLoading != null) {
                        // read sectionViewModel.isLoading.getValue()
                        ViewModelLoadingGetValue = ViewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(sectionViewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Both writes run together whenever 0x31 matches, so the include's text and the scroll
            // view's visibility always come from the same subtitle value.
            this.titleBinding.setText(ViewModelTextGetValue);
            this.nsvRoot.setVisibility(ViewModelTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: if only isLoading changed, dirtyFlags is 0x2. Then 0x2 & 0x31 is zero and
            // 0x2 & 0x32 is nonzero, so only the overlay is touched.
            this.layoutProgressForeground.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        // Executing the includes here flushes the values just set into their views within this
        // same pass.
        executeBindingsOn(titleBinding);
        executeBindingsOn(layoutProgressForeground);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sectionViewModel.text
        flag 1 (0x2L): sectionViewModel.isLoading
        flag 2 (0x4L): titleBinding
        flag 4 (0x10L): sectionViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): (sectionViewModel.text.getValue() != null) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): (sectionViewModel.text.getValue() != null) ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the two variable ids of this layout and returns false for any other; a value of
        // the wrong type throws ClassCastException on the cast.
        if (BR.sectionViewModel == variableId) {
            setSectionViewModel((CandidateViewModel) variable);
        } else if (BR.listViewModel == variableId) {
            setListViewModel((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
