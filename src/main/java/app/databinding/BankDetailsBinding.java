/*
 * Binds a bank-details form layout to two models. The first is a ScreenStateA whose screenStateF
 * LiveData holds four string LiveData slots; the second is a CandidateProfileViewModel whose
 * isLoading LiveData drives an included progress-bar binding. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the values whose masks match, re-registers each
 * LiveData it reads, and writes the results into views. The section LiveData is read before any
 * slot, so slot observers follow the current section object. The static field labels are set only
 * on a full rebind.
 */
package app.databinding;

import app.bankinfo.BankInfoFragment;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateF;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Fields such as firstEditText, titleText, listModel, formModel and mListener are inherited from
 * RecyclerSearchBinding. This class adds the dirty-bit bookkeeping and the bind logic.
 */
public class BankDetailsBinding extends RecyclerSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings places them at slots 13 to 18 so
     * they can be passed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * A contained binding: lifecycle owner, invalidation, pending checks and execution are all
     * forwarded to it from this binding.
     */
    private final LoadingBinding progressBarLayout;
    private final TextView tvBankNameLabel;
    private final TextView tvBranchNameLabel;
    private final TextView tvPayeeNameLabel;
    private final TextView tvAccountNumberLabel;
    private final TextView tvReAccountNumberLabel;
    private final TextView tvIfscCodeLabel;
    /**
     * Pending dirty bits. -1 marks everything until s() in the constructor replaces it with 256.
     * Bit layout: 1 branch name (title field), 2 IFSC (second field), 4 account number (first and
     * third fields), 8 isLoading (observed as id 3), 16 the bank section (listModel.screenStateF:
     * slot2 IFSC, slot3 account, slot4 payee, slot5 branch), 32 payee (message field), 64
     * listModel, 128 formModel, 256 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // 19 is the total slot count (0 to 18) and must equal the count passed to mapBindings in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The root (index 0) includes one layout, layout_progress_bar_foreground, whose binding is
        // stored at slot 12.
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{12}, new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flPassport, 13);
        sViewsWithIds.put(R.id.spinnerBankName, 14);
        sViewsWithIds.put(R.id.ivBankVisibility, 15);
        sViewsWithIds.put(R.id.ivReBankVisibility, 16);
        sViewsWithIds.put(R.id.bankRecyclerView, 17);
        sViewsWithIds.put(R.id.btnSave, 18);
    }

    public BankDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 19-element array. The private constructor
        // then casts each slot by index, so the indices here and in the static block must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private BankDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable fields, matching ids 0 to 5 used by onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 6
                , (RecyclerView) bindings[17]
                , (Button) bindings[18]
                , (EditText) bindings[5]
                , (EditText) bindings[9]
                , (EditText) bindings[7]
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (CustomSpinner) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[3]);
        // Clears the tag that mapBindings used to locate each bound view.
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarLayout = (LoadingBinding) bindings[12];
        // Registers the include as a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.progressBarLayout);
        this.tvBankNameLabel = (TextView) bindings[1];
        this.tvBankNameLabel.setTag(null);
        this.tvBranchNameLabel = (TextView) bindings[10];
        this.tvBranchNameLabel.setTag(null);
        this.tvPayeeNameLabel = (TextView) bindings[2];
        this.tvPayeeNameLabel.setTag(null);
        this.tvAccountNumberLabel = (TextView) bindings[4];
        this.tvAccountNumberLabel.setTag(null);
        this.tvReAccountNumberLabel = (TextView) bindings[6];
        this.tvReAccountNumberLabel.setTag(null);
        this.tvIfscCodeLabel = (TextView) bindings[8];
        this.tvIfscCodeLabel.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind. Views stay unset until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so both bindings share one lifecycle.
        this.progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then the include's, so pending work in either one
        // reports true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 256 is part of every mask in executeBindings. This
            // one bit makes every branch run, every value get re-read and every label get reset,
            // so older bits add nothing.
            this.mDirtyFlags = 256L;
        }
        // The include is invalidated as well, and it is executed at the end of executeBindings.
        this.progressBarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Handles local id 0, registered on form.slot5. It sets bit 1, which only masks 337 and 375
     * contain, so the next pass re-reads slot5 and writes it to titleText. A fieldId other than 0
     * (a whole-object change) is reported as not handled.
     */
    private boolean onChangeBankNameLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Handles local id 1 (form.slot2). Bit 2 falls only in masks 338 and 375, so only
     * secondEditText is rewritten.
     */
    private boolean onChangeBranchNameLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Handles local id 2 (form.slot3). Bit 4 matches mask 340, so that one value is written into
     * both firstEditText and thirdEditText.
     */
    private boolean onChangeAccountNumberLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Handles local id 3 (formModel.isLoading). Bit 8 matches only mask 392, which feeds
     * progressBarLayout.setLoading.
     */
    private boolean onChangeSavingFlagLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Handles local id 4 (listModel.screenStateF). Bit 16 is in all four slot masks, so a new
     * section value makes every slot be re-read and re-registered from it.
     */
    private boolean onChangeFormLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Handles local id 5 (form.slot4). Bit 32 matches mask 368, which rewrites messageText only.
     */
    private boolean onChangeIfscLiveData(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * localFieldId must match the first argument of the J call that registered the LiveData: 0
     * branch name, 1 IFSC, 2 account number, 3 isLoading, 4 the bank section, 5 payee.
     * Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBankNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeBranchNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeAccountNumberLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeSavingFlagLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeFormLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeIfscLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setListModel(ScreenStateA listModel) {
        // Bit 64 is in all four slot masks (337, 338, 340, 368), so a new list model re-reads
        // screenStateF and every slot. requestRebind only schedules executeBindings; it does not
        // run it here.
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFormModel(CandidateProfileViewModel formModel) {
        // Bit 128 appears only in mask 392, so a new form model re-reads just isLoading.
        this.formModel = formModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String firstEditTextGet;
        String secondEditTextGet;
        String thirdEditTextGet;
        boolean progressBarLayoutGetLoadingJavaLangBooleanFalse;
        String messageTextGet;
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. Changes that arrive while views update
        // then set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model fields are read once into locals, so the whole pass works on the same pair of
        // models.
        ScreenStateA listModel = this.listModel;
        CandidateProfileViewModel formModel = this.formModel;
        // 375 is the union of the four slot masks. The section LiveData is read whenever any slot
        // may change, because every slot is reached through it.
        if ((dirtyFlags & 375) != 0) {
            LiveData<ScreenStateF> formLiveData = listModel != null ? listModel.screenStateF : null;
            // Re-registering moves the observer to the current section LiveData. With a null list
            // model, null is registered and the observation is dropped.
            updateLiveDataRegistration(4, formLiveData);
            // Example: if listModel is null, form is null, so all four slot reads give null and
            // the matching setters below clear their text fields.
            ScreenStateF form = formLiveData != null ? formLiveData.getValue() : null;
            // The null assignments in the else branches never reach a view, because each setter
            // below is gated by the same mask as its read.
            if ((dirtyFlags & 337) != 0) {
                LiveData<String> bankNameLiveData = form != null ? form.slot5 : null;
                updateLiveDataRegistration(0, bankNameLiveData);
                firstEditTextGet = bankNameLiveData != null ? bankNameLiveData.getValue() : null;
            } else {
                firstEditTextGet = null;
            }
            if ((dirtyFlags & 338) != 0) {
                LiveData<String> branchNameLiveData = form != null ? form.slot2 : null;
                updateLiveDataRegistration(1, branchNameLiveData);
                secondEditTextGet = branchNameLiveData != null ? branchNameLiveData.getValue() : null;
            } else {
                secondEditTextGet = null;
            }
            if ((dirtyFlags & 340) != 0) {
                LiveData<String> accountNumberLiveData = form != null ? form.slot3 : null;
                updateLiveDataRegistration(2, accountNumberLiveData);
                thirdEditTextGet = accountNumberLiveData != null ? accountNumberLiveData.getValue() : null;
            } else {
                thirdEditTextGet = null;
            }
            if ((dirtyFlags & 368) != 0) {
                LiveData<String> ifscLiveData = form != null ? form.slot4 : null;
                updateLiveDataRegistration(5, ifscLiveData);
                messageTextGet = ifscLiveData != null ? ifscLiveData.getValue() : null;
            } else {
                messageTextGet = null;
            }
        } else {
            messageTextGet = null;
            firstEditTextGet = null;
            secondEditTextGet = null;
            thirdEditTextGet = null;
        }
        if ((dirtyFlags & 392) != 0) {
            LiveData<Boolean> loadingLiveData = formModel != null ? formModel.isLoading : null;
            updateLiveDataRegistration(3, loadingLiveData);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset value
            // passes false to setLoading.
            progressBarLayoutGetLoadingJavaLangBooleanFalse = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
        } else {
            progressBarLayoutGetLoadingJavaLangBooleanFalse = false;
        }
        // the account number and its re-entry field show the same value
        if ((dirtyFlags & 340) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, thirdEditTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, thirdEditTextGet);
        }
        // slot2's value goes only to secondEditText.
        if ((dirtyFlags & 338) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, secondEditTextGet);
        }
        if ((dirtyFlags & 392) != 0) {
            this.progressBarLayout.setLoading(progressBarLayoutGetLoadingJavaLangBooleanFalse);
        }
        // Html.fromHtml turns markup in the label strings into styled text. The labels depend on
        // no model, so only the full-rebind bit redraws them.
        if ((dirtyFlags & 256) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNameLabel, Html.fromHtml(this.tvBankNameLabel.getResources().getString(R.string.ifsc_bank_name)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBranchNameLabel, Html.fromHtml(this.tvBranchNameLabel.getResources().getString(R.string.ifsc_branch_name)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayeeNameLabel, Html.fromHtml(this.tvPayeeNameLabel.getResources().getString(R.string.payee_name_name_as_per_bank_account)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountNumberLabel, Html.fromHtml(this.tvAccountNumberLabel.getResources().getString(R.string.bank_account_a_c_number)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReAccountNumberLabel, Html.fromHtml(this.tvReAccountNumberLabel.getResources().getString(R.string.re_enter_bank_a_c_number)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIfscCodeLabel, Html.fromHtml(this.tvIfscCodeLabel.getResources().getString(R.string.ifsc_code_galdeLix)));
        }
        // Mask 337 (branch name) feeds titleText, and mask 368 (payee) feeds messageText.
        if ((dirtyFlags & 337) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstEditTextGet);
        }
        if ((dirtyFlags & 368) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextGet);
        }
        // Runs the include's pending bindings now, after setLoading, so the loader updates in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.progressBarLayout);
    }

    @Override
    public void setListener(BankInfoFragment Listener) {
        // Stored without a dirty bit, a property notification or a rebind request, so setting it
        // schedules no bind pass.
        this.mListener = Listener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this binding does not own, so the caller knows the variable was
        // not consumed.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((BankInfoFragment) variable);
        } else if (BR.listModel == variableId) {
            setListModel((ScreenStateA) variable);
        } else if (BR.formModel == variableId) {
            setFormModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
