/*
 * Binds an association form. It fills four EditTexts from the first entry of the spinner view
 * model's items list and shows the profile view model's title in an included TitleTextBinding,
 * hiding the scrolling form while that title is non-null. It also drives an included progress bar
 * from isLoading. Each of the seven LiveData observer slots maps to one dirty bit, and the two
 * setters and invalidateAll add three more. executeBindings snapshots the bits, re-registers
 * observers along the paths it reads, and updates each view only when a bit feeding it is set,
 * then runs both included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.declaration.AcquaintanceInput;
import app.declaration.AssociationItem;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;

import java.util.List;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class AssociationFormBinding extends app.databinding.FilterFormBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final androidx.core.widget.NestedScrollView scrollView;
    private final app.databinding.LoadingBinding progressBarBinding;

    static {
        // Slot 0, the root, includes the error layout at slot 6 and the progress bar at slot 7 of
        // the 17-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            0, new String[]{"layout_error", "layout_progress_bar_foreground"}, new int[]{6, 7}, new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 8 to 16, while the tagged edit texts and scroll view use
        // slots 1 to 5.
        sViewsWithIds.put(R.id.tvPriorAssociation, 8);
        sViewsWithIds.put(R.id.spinnerValidAssociation, 9);
        sViewsWithIds.put(R.id.llPositionApplied, 10);
        sViewsWithIds.put(R.id.llWorkedBefore, 11);
        sViewsWithIds.put(R.id.spinnerWorkedBefore, 12);
        sViewsWithIds.put(R.id.llWorked, 13);
        sViewsWithIds.put(R.id.tvDomRetId, 14);
        sViewsWithIds.put(R.id.spinnerExistingEmail, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
    }

    /**
     * Bit n (1<<n) belongs to observer slot n for n from 0 to 6. 0x80 marks a replaced
     * spinnerViewModel, 0x100 a replaced viewModel and 0x200 full invalidation. The field starts
     * with every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AssociationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AssociationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observer slots, matching cases 0 to 6 in onFieldChange. The error layout in slot 6
        // reaches the superclass as toolbarBinding.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (app.databinding.TitleTextBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (CustomSpinner) bindings[15]
            , (CustomSpinner) bindings[9]
            , (CustomSpinner) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.editText4.setTag(null);
        this.editText3.setTag(null);
        this.editText2.setTag(null);
        this.editText1.setTag(null);
        // Registers the included error layout, held by the superclass as toolbarBinding, as a
        // child of this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (app.databinding.LoadingBinding) bindings[7];
        setContainedBinding(this.progressBarBinding);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the texts, the title and the
        // loading state are all filled initially.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their LiveData observers follow this screen's
        // lifecycle.
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either included binding having work also counts as pending, since both are executed from
        // this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512 is 0x200, a bit contained in every mask in executeBindings, so one
                // invalidate refreshes all bound views and re-registers every observer.
                mDirtyFlags = 512L;
        }
        // The includes are invalidated too, so they also fully rebind on the next pass.
        toolbarBinding.invalidateAll();
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot and sets that slot's bit. For
        // example, slot 5, registered with viewModel.title, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModel((androidx.lifecycle.MutableLiveData<java.util.List<AssociationItem>>) object, fieldId);
            case 1 :
                return onChangeErrorLayout((app.databinding.TitleTextBinding) object, fieldId);
            case 2 :
                // Slot 2 is registered with viewModel.isLoading, so this case flags a loading
                // change (0x4).
                return onChangeFormValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemPrimaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                // Slot 5 holds viewModel.title. Its bit 0x20 refreshes the error text and the
                // form's visibility.
                return onChangeErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemTertiaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModel(androidx.lifecycle.MutableLiveData<java.util.List<AssociationItem>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLayout(app.databinding.TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFormValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPrimaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ItemPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ItemSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTertiaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ItemTertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 makes the next pass re-read isLoading and title from the new view model and
            // move slots 2 and 5 to them.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setSpinnerViewModel(AcquaintanceInput spinnerViewModel) {
        this.spinnerViewModel = spinnerViewModel;
        synchronized(this) {
            // 0x80 makes the next pass re-read the items list and the first item's three texts.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked snapshot-and-clear means changes arriving during this pass set fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AcquaintanceInput spinnerViewModel = this.spinnerViewModel;
        CandidateProfileViewModel viewModel = this.viewModel;
        java.lang.String itemPrimaryText;
        java.lang.String itemSecondaryText;
        java.lang.String itemTertiaryText;

        // 0x2d9 joins the invalidate bit, the spinner view model bit and the four spinner-side
        // LiveData bits. If only viewModel.title changed (0x20), this block is skipped and the
        // three texts stay null. Their setText blocks use the sub-masks 0x289, 0x2c1 and 0x291 of
        // 0x2d9, so they are skipped as well.
        if ((dirtyFlags & 0x2d9L) != 0) {
                LiveData ViewModelItems = null;
                if (spinnerViewModel != null) {
                    // read spinnerViewModel.items
                    ViewModelItems = spinnerViewModel.items;
                }
                // Observer slot 0 follows the current items LiveData, so a new list value sets 0x1
                // and re-reads the first item.
                updateLiveDataRegistration(0, ViewModelItems);

                List viewModelItemsGetValue = null;
                if (ViewModelItems != null) {
                    // read spinnerViewModel.items.getValue()
                    viewModelItemsGetValue = (List) ViewModelItems.getValue();
                }

                AssociationItem viewModelItemsGetValue0 = null;
                // A null or empty list leaves the first item null. All three texts come from the
                // first item only.
                if (viewModelItemsGetValue != null && !viewModelItemsGetValue.isEmpty()) {
                    // read spinnerViewModel.items.getValue()[0]
                    viewModelItemsGetValue0 = (AssociationItem) viewModelItemsGetValue.get(0);
                }
                // 0x289 is set by invalidate, a replaced spinner view model, a new items list or a
                // primaryText change. Re-registering slot 3 to the first item's primaryText means
                // later edits to it set 0x8. A null item unregisters the slot.
                if ((dirtyFlags & 0x289L) != 0) {
                    LiveData ItemPrimaryText = null;
                    if (viewModelItemsGetValue0 != null) {
                        // read spinnerViewModel.items.getValue()[0].primaryText
                        ItemPrimaryText = viewModelItemsGetValue0.primaryText;
                    }
                    updateLiveDataRegistration(3, ItemPrimaryText);
                    if (ItemPrimaryText != null) {
                        itemPrimaryText = (java.lang.String) ItemPrimaryText.getValue();
                    } else {
                        itemPrimaryText = null;
                    }
                } else {
                    itemPrimaryText = null;
                }
                // 0x2c1 is the same rule for tertiaryText, with slot 6 and bit 0x40.
                if ((dirtyFlags & 0x2c1L) != 0) {
                    LiveData ItemTertiaryText = null;
                    if (viewModelItemsGetValue0 != null) {
                        // read spinnerViewModel.items.getValue()[0].tertiaryText
                        ItemTertiaryText = viewModelItemsGetValue0.tertiaryText;
                    }
                    updateLiveDataRegistration(6, ItemTertiaryText);
                    if (ItemTertiaryText != null) {
                        itemTertiaryText = (java.lang.String) ItemTertiaryText.getValue();
                    } else {
                        itemTertiaryText = null;
                    }
                } else {
                    itemTertiaryText = null;
                }
                // 0x291 is the same rule for secondaryText, with slot 4 and bit 0x10.
                if ((dirtyFlags & 0x291L) != 0) {
                    LiveData ItemSecondaryText = null;
                    if (viewModelItemsGetValue0 != null) {
                        // read spinnerViewModel.items.getValue()[0].secondaryText
                        ItemSecondaryText = viewModelItemsGetValue0.secondaryText;
                    }
                    updateLiveDataRegistration(4, ItemSecondaryText);
                    if (ItemSecondaryText != null) {
                        itemSecondaryText = (java.lang.String) ItemSecondaryText.getValue();
                    } else {
                        itemSecondaryText = null;
                    }
                } else {
                    itemSecondaryText = null;
                }
        } else {
            itemPrimaryText = null;
            itemSecondaryText = null;
            itemTertiaryText = null;
        }

        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoaded;
        java.lang.String viewModelErrorMessage;
        int scrollViewVisibility;
        // 0x324 gathers every bit feeding the loading and title paths: invalidate, a replaced
        // viewModel, a title change (0x20) and an isLoading change (0x4).
        if ((dirtyFlags & 0x324L) != 0) {
                if ((dirtyFlags & 0x304L) != 0) {
                    LiveData ViewModelIsLoaded = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        ViewModelIsLoaded = viewModel.isLoading;
                    }
                    // Slot 2 observes isLoading. safeUnbox maps a null view model, LiveData or
                    // value to false.
                    updateLiveDataRegistration(2, ViewModelIsLoaded);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsLoaded = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLoaded != null ? (java.lang.Boolean) ViewModelIsLoaded.getValue() : null);
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxIsLoaded = false;
                }
                // 0x320 is set by invalidate, a replaced viewModel or a title change.
                long errorMessageDirty = dirtyFlags & 0x320L;
                if (errorMessageDirty != 0) {
                    LiveData ViewModelErrorMessage = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        ViewModelErrorMessage = viewModel.title;
                    }
                    updateLiveDataRegistration(5, ViewModelErrorMessage);
                    if (ViewModelErrorMessage != null) {
                        viewModelErrorMessage = (java.lang.String) ViewModelErrorMessage.getValue();
                    } else {
                        viewModelErrorMessage = null;
                    }
                    // A non-null title makes the scroll view GONE. A null title, which includes a
                    // null viewModel, makes it VISIBLE.
                    boolean hasErrorMessage = viewModelErrorMessage != null;
                    if (errorMessageDirty != 0) {
                        dirtyFlags |= hasErrorMessage ? 2048L : 1024L;
                    }
                    // the form is hidden while an error message is shown
                    scrollViewVisibility = hasErrorMessage ? View.GONE : View.VISIBLE;
                } else {
                    // When only isLoading changed, visibility and title hold placeholders. They
                    // are never applied, because the 0x320 block below is skipped.
                    scrollViewVisibility = 0;
                    viewModelErrorMessage = null;
                }
        } else {
            scrollViewVisibility = 0;
            androidxDatabindingViewDataBindingSafeUnboxIsLoaded = false;
            viewModelErrorMessage = null;
        }
        // Both editText1 and editText4 show the first item's primaryText.
        if ((dirtyFlags & 0x289L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText1, itemPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, itemPrimaryText);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, itemTertiaryText);
        }
        if ((dirtyFlags & 0x291L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, itemSecondaryText);
        }
        // Title text and form visibility are applied together, so the form is hidden exactly while
        // the included layout holds a non-null text.
        if ((dirtyFlags & 0x320L) != 0) {

            this.toolbarBinding.setText(viewModelErrorMessage);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The progress bar gets false whenever the view model or its isLoading value is null.
            this.progressBarBinding.setLoading(androidxDatabindingViewDataBindingSafeUnboxIsLoaded);
        }
        // Runs the included bindings' pending updates, including the text and loading values set
        // above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel or spinnerViewModel returns false, telling the caller the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else if (BR.spinnerViewModel == variableId) {
            setSpinnerViewModel((AcquaintanceInput) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
