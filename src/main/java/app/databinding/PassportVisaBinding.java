/*
 * Binds a passport and visa form to two variables. The first is a ScreenStateA whose passportInfo
 * LiveData holds a ScreenStateH; six LiveData string slots of that ScreenStateH fill two edit
 * texts and four text views. The second is a CandidateProfileViewModel whose isLoading drives one
 * included progress layout. Observation has two levels: passportInfo is registered as local field
 * 5, and each slot of its current value is registered as a field of its own. So both a new
 * ScreenStateH and a change inside one slot mark bits and trigger executeBindings, which re-reads
 * the outer value and then refreshes only the slots whose masks match.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Binds the passport and visa form. Bits: 0x1 pinLabel, 0x2 passportExpiry, 0x4 visaNumber, 0x8
 * visaExpiry, 0x10 visaStatus, 0x20 passportInfo, 0x40 profileViewModel.isLoading, 0x80 visaIssue,
 * 0x100 addressViewModel, 0x200 profileViewModel, 0x400 everything. The values are the slots of
 * ScreenStateH (profile.VisaDetails order), as PassportVisaFragment reads the same views back:
 * etAddress1 slot3 passport number, tvCountryLabel slot4 passport issue date, tvPinLabel slot5
 * passport expiry, etAddress2 slot8 visa number, tvHint slot9 visa issue date, tvAddressLabel
 * slot10 visa expiry. The local names (pinLabel, visaStatus ...) are the bit names above.
 */
public class PassportVisaBinding extends AddressFormBinding {

    /**
     * 16 slots: the root at 0, the bound views at 1 to 8, the progress include at 9, and the views
     * known only by id at 10 to 15.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final app.databinding.LoadingBinding progressBarBinding;
    /**
     * Starts at -1 and is replaced by 0x400 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{9}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flPassport, 10);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerValidPassport, 11);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llValidPassport, 12);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerValidVisa, 13);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llValidVisa, 14);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 15);
    }

    public PassportVisaBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PassportVisaBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 8 matches the locally observed fields 0 to 7; the views in slots 10 to 15 come from
        // sViewsWithIds and are bound to no value here.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[15]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[11]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.etAddress1.setTag(null);
        this.etAddress2.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (app.databinding.LoadingBinding) bindings[9];
        // Makes the progress include a child, so its rebind requests go through this binding.
        setContainedBinding(this.progressBarBinding);
        this.tvCityLabel.setTag(null);
        this.tvStateLabel.setTag(null);
        this.tvPinLabel.setTag(null);
        this.tvCountryLabel.setTag(null);
        this.tvAddressLabel.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Called last, after every view field and the child are in place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if its own flags or the progress child still has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask of executeBindings, so this one bit forces reading both
            // variables and all slots and setting the two HTML labels.
            mDirtyFlags = 0x400L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // The indices match the registration calls in executeBindings: 5 is the outer
        // passportInfo, 6 is profileViewModel.isLoading, and 0 to 4 and 7 are the six ScreenStateH
        // slots.
        switch (localFieldId) {
            case 0: {
                return onChangePinLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangePassportExpiry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeVisaNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeVisaExpiry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeVisaStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onChangePassportInfo((androidx.lifecycle.MutableLiveData<app.candidate.data.ScreenStateH>) object, fieldId);
            }
            case 6: {
                return onChangeVisaDetails((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeVisaIssue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only BR._all marks the bit; any other property id returns false and causes no rebind.
     */
    private boolean onChangePinLabel(androidx.lifecycle.MutableLiveData<java.lang.String> PinLabel, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePassportExpiry(androidx.lifecycle.MutableLiveData<java.lang.String> PassportExpiry, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisaNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VisaNumber, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisaExpiry(androidx.lifecycle.MutableLiveData<java.lang.String> VisaExpiry, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisaStatus(androidx.lifecycle.MutableLiveData<java.lang.String> VisaStatus, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is in every slot mask, so a new ScreenStateH value re-reads all six slots and
     * re-registers them against the new object.
     */
    private boolean onChangePassportInfo(androidx.lifecycle.MutableLiveData<app.candidate.data.ScreenStateH> PassportInfo, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered to profileViewModel.isLoading. Bit 0x40 falls only in the 0x640 mask, so only the
     * progress binding is recomputed.
     */
    private boolean onChangeVisaDetails(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisaDetails, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisaIssue(androidx.lifecycle.MutableLiveData<java.lang.String> VisaIssue, int fieldId) {
        switch (fieldId) {
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x100 is in the outer mask and in every slot mask, so swapping the ScreenStateA re-reads
     * passportInfo and all slots.
     */
    @Override
    public void setAddressViewModel(@androidx.annotation.Nullable app.candidate.data.ScreenStateA AddressViewModel) {
        this.addressViewModel = AddressViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x200 falls only in the 0x640 mask, so a new profile model affects only the progress
     * layout.
     */
    @Override
    public void setProfileViewModel(@androidx.annotation.Nullable app.candidate.viewmodel2.CandidateProfileViewModel ProfileViewModel) {
        this.profileViewModel = ProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change that arrives during the pass sets fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.candidate.data.ScreenStateA addressViewModel = this.addressViewModel;
        app.candidate.viewmodel2.CandidateProfileViewModel profileViewModel = this.profileViewModel;
        java.lang.String pinLabelValue = null;
        java.lang.String passportExpiryValue = null;
        java.lang.String visaNumberValue = null;
        java.lang.String visaExpiryValue = null;
        java.lang.String visaStatusValue = null;
        java.lang.String visaIssueValue = null;
        boolean unboxBooleanProfileViewModelIsLoading = false;

        // 0x5bf covers every bit except 0x40 and 0x200. The outer passportInfo value is therefore
        // fetched whenever any slot or the ScreenStateA changed, which gives the inner reads the
        // current ScreenStateH.
        if ((dirtyFlags & 0x5bfL) != 0) {
            androidx.lifecycle.LiveData<app.candidate.data.ScreenStateH> passportInfoData = null;
            if (addressViewModel != null) {
                passportInfoData = addressViewModel.passportInfo;
            }
            // Field 5 is re-registered before the slots, so a later new ScreenStateH is observed;
            // a null ScreenStateA or null LiveData drops this registration.
            updateLiveDataRegistration(5, passportInfoData);
            app.candidate.data.ScreenStateH passportInfo = null;
            if (passportInfoData != null) {
                passportInfo = passportInfoData.getValue();
            }
            // Each slot mask is 0x520 (full refresh, ScreenStateA, outer value) plus that slot's
            // own bit. Example: a change in slot5 sets only 0x1. 0x1 & 0x5bf enters this block,
            // 0x1 & 0x521 reads slot5, and the other slot masks miss, so only tvPinLabel changes.
            if ((dirtyFlags & 0x521L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> pinLabel = null;
                if (passportInfo != null) {
                    pinLabel = passportInfo.slot5;
                }
                // With a null passportInfo this unregisters field 0 and leaves pinLabelValue null,
                // so the view is given null text.
                updateLiveDataRegistration(0, pinLabel);
                if (pinLabel != null) {
                    pinLabelValue = pinLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x522L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> passportExpiry = null;
                if (passportInfo != null) {
                    passportExpiry = passportInfo.slot8;
                }
                updateLiveDataRegistration(1, passportExpiry);
                if (passportExpiry != null) {
                    passportExpiryValue = passportExpiry.getValue();
                }
            }
            if ((dirtyFlags & 0x524L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> visaNumber = null;
                if (passportInfo != null) {
                    visaNumber = passportInfo.slot10;
                }
                updateLiveDataRegistration(2, visaNumber);
                if (visaNumber != null) {
                    visaNumberValue = visaNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x528L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> visaExpiry = null;
                if (passportInfo != null) {
                    visaExpiry = passportInfo.slot3;
                }
                updateLiveDataRegistration(3, visaExpiry);
                if (visaExpiry != null) {
                    visaExpiryValue = visaExpiry.getValue();
                }
            }
            if ((dirtyFlags & 0x530L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> visaStatus = null;
                if (passportInfo != null) {
                    visaStatus = passportInfo.slot4;
                }
                updateLiveDataRegistration(4, visaStatus);
                if (visaStatus != null) {
                    visaStatusValue = visaStatus.getValue();
                }
            }
            // This slot uses field 7 and bit 0x80, since field 6 and bit 0x40 belong to the
            // loading LiveData.
            if ((dirtyFlags & 0x5a0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> visaIssue = null;
                if (passportInfo != null) {
                    visaIssue = passportInfo.slot9;
                }
                updateLiveDataRegistration(7, visaIssue);
                if (visaIssue != null) {
                    visaIssueValue = visaIssue.getValue();
                }
            }
        }
        // 0x640 is full refresh, profileViewModel and its isLoading; safeUnbox maps a null model
        // or null value to false.
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> profileViewModelIsLoading = null;
            if (profileViewModel != null) {
                profileViewModelIsLoading = profileViewModel.isLoading;
            }
            updateLiveDataRegistration(6, profileViewModelIsLoading);
            unboxBooleanProfileViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(profileViewModelIsLoading != null ? profileViewModelIsLoading.getValue() : null);
        }

        // Each write uses the same mask that guarded its read, so a value left null by a skipped
        // read is never applied.
        if ((dirtyFlags & 0x528L) != 0) {
            TextViewBindingAdapter.setText(this.etAddress1, visaExpiryValue);
        }
        if ((dirtyFlags & 0x522L) != 0) {
            TextViewBindingAdapter.setText(this.etAddress2, passportExpiryValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.progressBarBinding.setLoading(unboxBooleanProfileViewModelIsLoading);
        }
        // Set only on a full pass, since these depend on no variable: both labels get the
        // more_info string parsed as HTML.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setText(this.tvCityLabel, android.text.Html.fromHtml(tvCityLabel.getResources().getString(com.vallelia.velbeno.R.string.more_info)));
            TextViewBindingAdapter.setText(this.tvStateLabel, android.text.Html.fromHtml(tvStateLabel.getResources().getString(com.vallelia.velbeno.R.string.more_info)));
        }
        if ((dirtyFlags & 0x521L) != 0) {
            TextViewBindingAdapter.setText(this.tvPinLabel, pinLabelValue);
        }
        if ((dirtyFlags & 0x530L) != 0) {
            TextViewBindingAdapter.setText(this.tvCountryLabel, visaStatusValue);
        }
        if ((dirtyFlags & 0x524L) != 0) {
            TextViewBindingAdapter.setText(this.tvAddressLabel, visaNumberValue);
        }
        if ((dirtyFlags & 0x5a0L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, visaIssueValue);
        }
        // Runs the child after setLoading so the new value reaches its views in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only addressViewModel and profileViewModel are accepted; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.addressViewModel == variableId) {
            setAddressViewModel((app.candidate.data.ScreenStateA) variable);
        } else if (BR.profileViewModel == variableId) {
            setProfileViewModel((app.candidate.viewmodel2.CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
