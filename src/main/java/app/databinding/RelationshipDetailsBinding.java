/*
 * Binds a relationship-declaration form to an AcquaintanceInput state model and a
 * CandidateProfileViewModel, with two included bindings: a TitleTextBinding held as toolbar, and a
 * progress-bar binding. From the state model it takes only the first item of acquaintanceList and
 * copies six of that item's string LiveData into six EditTexts. From the view model it reads
 * isLoading for the progress include and title for both the toolbar text and the scroll view's
 * visibility. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reading and re-registering only the LiveData whose
 * masks match, so observation follows the current list, item and model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.declaration.AcquaintanceInput;
import app.declaration.AssociationItem;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;

import java.util.List;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Fields such as nameEdit, toolbar, formViewModel and stateModel are inherited from FormBinding3.
 * This class adds the dirty-bit bookkeeping and the bind logic.
 */
public class RelationshipDetailsBinding extends FormBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private final LoadingBinding mIncludedProgress;
    private final NestedScrollView scrollView;
    /**
     * Bit layout: 1 acquaintanceName of the first item (id 0), 2 acquaintanceList (id 1), 4 the
     * TitleTextBinding (id 2), 8 secondaryName (id 3), 16 email (id 4), 32 mobile (id 5), 64 phone
     * (id 6), 128 isLoading (id 7), 256 status (id 8), 512 title (id 9), 1024 stateModel, 2048
     * formModel, 4096 full rebind. The initial -1 is replaced by 4096 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // 15 slots (0 to 14), matching the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The root includes layout_error at slot 8 and layout_progress_bar_foreground at slot 9.
        sIncludes.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"}, new int[]{8, 9}, new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAcquaintances, 10);
        sViewsWithIds.put(R.id.spinnerValidAcquaintance, 11);
        sViewsWithIds.put(R.id.llRelationship, 12);
        sViewsWithIds.put(R.id.spinnerRelationship, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
    }

    public RelationshipDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RelationshipDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 local observable fields, ids 0 to 9, as dispatched by onFieldChange.
        super(bindingComponent, root, 10
                , (Button) bindings[14]
                , (EditText) bindings[7]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (TitleTextBinding) bindings[8]
                , (LinearLayout) bindings[12]
                , (CustomSpinner) bindings[13]
                , (CustomSpinner) bindings[11]
                , (TextView) bindings[10]);
        this.nameEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.extraEdit.setTag(null);
        // toolbar is the layout_error include from slot 8. It is registered as a child just like
        // the progress include.
        setContainedBinding(this.toolbar);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mIncludedProgress = (LoadingBinding) bindings[9];
        setContainedBinding(this.mIncludedProgress);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.mIncludedProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is part of every mask in executeBindings, so this single bit forces a full
            // pass. Both includes are invalidated as well.
            this.mDirtyFlags = 4096L;
        }
        this.toolbar.invalidateAll();
        this.mIncludedProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Id 0 sets bit 1, which only mask 5123 (and the 5499 union) contains, so only emailEdit is
     * rewritten. Every handler here ignores any fieldId other than 0.
     */
    private boolean onChangeAcquaintanceNameLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Bit 2 is in all six item masks. A list change re-picks the first item and re-registers all
     * six of its LiveData, so the observers move to the new first item.
     */
    private boolean onChangeAcquaintanceListLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeErrorLayout(TitleTextBinding errorLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 8 matches mask 5130, which rewrites addressEdit.
     */
    private boolean onChangeSecondaryNameLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 16 matches mask 5138, which rewrites phoneEdit.
     */
    private boolean onChangeEmailLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Bit 32 matches mask 5154, which rewrites extraEdit.
     */
    private boolean onChangeMobileLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Bit 64 matches mask 5186, which rewrites cityEdit.
     */
    private boolean onChangePhoneLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Bit 128 matches mask 6272, which feeds the progress include's setLoading.
     */
    private boolean onChangeVisibleFlagLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Bit 256 matches mask 5378, which rewrites nameEdit.
     */
    private boolean onChangeStatusLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Bit 512 matches mask 6656, which updates the toolbar text and the scroll view's visibility
     * together.
     */
    private boolean onChangeErrorMessageLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id must match the first argument of the updateLiveDataRegistration call that
        // watches that object. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeAcquaintanceNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeAcquaintanceListLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 3:
                return onChangeSecondaryNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeEmailLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeMobileLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangePhoneLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeVisibleFlagLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeStatusLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeErrorMessageLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setFormModel(CandidateProfileViewModel formViewModel) {
        // Bit 2048 appears in masks 6272 and 6656 but in no item mask. A new view model therefore
        // rebinds loading, toolbar text and visibility, but not the EditTexts.
        this.formViewModel = formViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setStateModel(AcquaintanceInput stateModel) {
        // Bit 1024 is in every item mask, so a new state model re-reads the list, its first item
        // and all six fields.
        this.stateModel = stateModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String acquaintanceName;
        String secondaryName;
        String email;
        String mobile;
        String phone;
        String status;
        boolean loading;
        String errorMessage;
        int scrollViewVisibility;
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so changes made during the pass schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AcquaintanceInput stateModel = this.stateModel;
        CandidateProfileViewModel formViewModel = this.formViewModel;
        // 5499 is the union of the six item masks, so the list is read whenever any item field may
        // change.
        if ((dirtyFlags & 5499L) != 0) {
            LiveData<List<AssociationItem>> acquaintanceList = stateModel != null ? stateModel.acquaintanceList : null;
            // Re-registering with the current list moves the observer to it; a null state model
            // registers null, which drops the observation.
            updateLiveDataRegistration(1, acquaintanceList);
            List<AssociationItem> items = acquaintanceList != null ? acquaintanceList.getValue() : null;
            // Only the first item is shown. An empty list is treated like a null one, so no item
            // is shown.
            AssociationItem firstItem = items != null && !items.isEmpty() ? items.get(0) : null;
            // Each mask is 4096|1024|2 plus one field bit. For example, 5123 = 4096 + 1024 + 2 +
            // 1, so a full rebind, a new state model, a list change or a name change all re-read
            // the name.
            if ((dirtyFlags & 5123) != 0) {
                LiveData<String> acquaintanceNameLiveData = firstItem != null ? firstItem.acquaintanceName : null;
                updateLiveDataRegistration(0, acquaintanceNameLiveData);
                acquaintanceName = acquaintanceNameLiveData != null ? acquaintanceNameLiveData.getValue() : null;
            } else {
                acquaintanceName = null;
            }
            if ((dirtyFlags & 5130) != 0) {
                LiveData<String> secondaryNameLiveData = firstItem != null ? firstItem.secondaryName : null;
                updateLiveDataRegistration(3, secondaryNameLiveData);
                secondaryName = secondaryNameLiveData != null ? secondaryNameLiveData.getValue() : null;
            } else {
                secondaryName = null;
            }
            if ((dirtyFlags & 5138) != 0) {
                LiveData<String> emailLiveData = firstItem != null ? firstItem.email : null;
                updateLiveDataRegistration(4, emailLiveData);
                email = emailLiveData != null ? emailLiveData.getValue() : null;
            } else {
                email = null;
            }
            if ((dirtyFlags & 5154) != 0) {
                LiveData<String> mobileLiveData = firstItem != null ? firstItem.mobile : null;
                updateLiveDataRegistration(5, mobileLiveData);
                mobile = mobileLiveData != null ? mobileLiveData.getValue() : null;
            } else {
                mobile = null;
            }
            if ((dirtyFlags & 5186) != 0) {
                LiveData<String> phoneLiveData = firstItem != null ? firstItem.phone : null;
                updateLiveDataRegistration(6, phoneLiveData);
                phone = phoneLiveData != null ? phoneLiveData.getValue() : null;
            } else {
                phone = null;
            }
            if ((dirtyFlags & 5378) != 0) {
                LiveData<String> statusLiveData = firstItem != null ? firstItem.status : null;
                updateLiveDataRegistration(8, statusLiveData);
                status = statusLiveData != null ? statusLiveData.getValue() : null;
            } else {
                status = null;
            }
        } else {
            status = null;
            acquaintanceName = null;
            secondaryName = null;
            mobile = null;
            phone = null;
            email = null;
        }
        // 6784 is the union of 6272 (loading) and 6656 (title).
        if ((dirtyFlags & 6784) != 0) {
            if ((dirtyFlags & 6272) != 0) {
                LiveData<Boolean> loadingLiveData = formViewModel != null ? formViewModel.isLoading : null;
                updateLiveDataRegistration(7, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 6656) != 0) {
                LiveData<String> errorMessageLiveData = formViewModel != null ? formViewModel.title : null;
                updateLiveDataRegistration(9, errorMessageLiveData);
                errorMessage = errorMessageLiveData != null ? errorMessageLiveData.getValue() : null;
                // Any non-null title counts as an error, including an empty string. Example: a
                // title of "" gives hasError true, so the scroll view becomes GONE.
                boolean hasError = errorMessage != null;
                if ((dirtyFlags & 6656) != 0) {
                    dirtyFlags |= hasError ? 16384L : 8192L;
                }
                // the form is hidden (View.GONE) while an error message is shown
                scrollViewVisibility = hasError ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never applied: the visibility and text setters below are
                // gated by the same 6656 mask.
                scrollViewVisibility = 0;
                errorMessage = null;
            }
        } else {
            scrollViewVisibility = 0;
            loading = false;
            errorMessage = null;
        }
        // Each EditText gets the value read under the same mask: status to nameEdit,
        // acquaintanceName to emailEdit, email to phoneEdit, secondaryName to addressEdit, phone
        // to cityEdit and mobile to extraEdit.
        if ((dirtyFlags & 5378) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, status);
        }
        if ((dirtyFlags & 5123) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, acquaintanceName);
        }
        if ((dirtyFlags & 5138) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, email);
        }
        if ((dirtyFlags & 5130) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, secondaryName);
        }
        if ((dirtyFlags & 5186) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEdit, phone);
        }
        if ((dirtyFlags & 5154) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraEdit, mobile);
        }
        if ((dirtyFlags & 6656) != 0) {
            this.toolbar.setText(errorMessage);
            // The text and the visibility are set together because both derive from the one title
            // value.
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 6272) != 0) {
            // Example: a title change sets only bit 512, so this mask fails and setLoading is
            // skipped, leaving the loader as it was.
            this.mIncludedProgress.setLoading(loading);
        }
        // Each include runs its pending bindings after its setters here, so it shows their values
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.mIncludedProgress);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this binding does not own, so the caller knows the variable was
        // not consumed.
        boolean variableSet = true;
        if (BR.formModel == variableId) {
            setFormModel((CandidateProfileViewModel) variable);
        } else if (BR.stateModel == variableId) {
            setStateModel((AcquaintanceInput) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
