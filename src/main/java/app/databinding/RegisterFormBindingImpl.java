/*
 * Binds the registration form layout to two view models. DetailViewModel supplies eight text
 * fields through its registerFields LiveData, a message LiveData that shows an error and hides the
 * form, and a loading flag, while FormViewModel only receives clicks. Changes arrive as bits on
 * mDirtyFlags: setters, invalidateAll and observed-value callbacks set bits, and executeBindings
 * snapshots and clears them, then rereads only the values whose mask matches. Edits flow back out
 * through InverseBindingListener watchers that write each field's text into its LiveData. The
 * constructor must end with invalidateAll so the first pass installs listeners, watchers and
 * hints, which happen only on bit 0x2000.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickListener;
import registration.DetailViewModel;
import registration.FormViewModel;
import viewmodel.RegisterFieldsState;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback so the three ClickListener instances can route each click, by its id,
 * into onClicked.
 */
public class RegisterFormBindingImpl extends DetailFormBinding implements ClickListener.ClickCallback {

    /**
     * Describe the two included layouts and the one id-only view that mapBindings places in the
     * 17-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views in slots 0, 1 and 2 held only by this class; the ScrollView in slot 2 is the one whose
     * visibility follows the message.
     */
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ScrollView mboundView2;
    /**
     * Binding of the included progress layout in slot 16; it gets the loading flag and shares this
     * binding's lifecycle owner, invalidation and pending state.
     */
    private final LoadingBinding mboundView161;
    /**
     * Created in the constructor with ids 1–3. ClickListener sends the id back to onClicked.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    // Two-way bindings: each watcher copies the edited text back into the matching LiveData
    private InverseBindingListener mNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when nameField's text changes. Each link of the chain to the LiveData is
            // checked, so the edit is dropped if detailViewModel, registerFields or the name
            // LiveData is null. Writing the value makes the LiveData notify this binding, which
            // rebinds nameField; TextViewBindingAdapter.setText leaves the view alone when the
            // text is unchanged, which keeps the cycle from looping.
            String callback1Value = TextViewBindingAdapter.getTextString(nameField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.name;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };

    /**
     * Reads emailField into registerFields.confirmPassword; executeBindings shows the same
     * confirmPassword value in emailField, so the pair stays consistent.
     */
    private InverseBindingListener mConfirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(emailField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.confirmPassword;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    /**
     * Reads headingText into dob; the same view also carries the click callback with id 1.
     */
    private InverseBindingListener mDobWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(headingText);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.dob;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    /**
     * The remaining pairs are phoneField to email, addressField to firstName, lastNameField to
     * lastName, zipField to password and notesField to phoneNumber, each mirrored by the matching
     * setText in executeBindings.
     */
    private InverseBindingListener mEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(phoneField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.email;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    private InverseBindingListener mFirstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(addressField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.firstName;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    private InverseBindingListener mLastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(lastNameField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.lastName;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    private InverseBindingListener mPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(zipField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.password;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    private InverseBindingListener mPhoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callback1Value = TextViewBindingAdapter.getTextString(notesField);
            DetailViewModel viewModel = detailViewModel;
            if (viewModel != null) {
                RegisterFieldsState fields = viewModel.registerFields;
                if (fields != null) {
                    androidx.lifecycle.MutableLiveData liveData = fields.phoneNumber;
                    if (liveData != null) {
                        liveData.setValue(callback1Value);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2000, the
     * full-rebind bit. Bits 0x1 to 0x400 belong to observed slots 0 to 10, 0x800 to formViewModel
     * and 0x1000 to detailViewModel. It is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 15 holds the error layout included in the root view at slot 0; slot 16 holds the
        // progress layout included in the view at slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_error"}, new int[]{15}, new int[]{com.vallelia.velbeno.R.layout.layout_error});
        sIncludes.setIncludes(3, new String[]{"layout_progress_bar_foreground"}, new int[]{16}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        // toolbarLayout has an id but no expressions, so it is only mapped to slot 14.
        sViewsWithIds.put(com.vallelia.velbeno.R.id.toolbarLayout, 14);
    }

    public RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 17-entry array, indexed as
        // sIncludes and sViewsWithIds describe, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of observable slots, matching the local field ids 0 to 10 that
        // onFieldChange handles.
        super(bindingComponent, root, 11
                , (Button) bindings[13]
                , (EditText) bindings[12]
                , (EditText) bindings[9]
                , (TextView) bindings[10]
                , (EditText) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[8]
                , (EditText) bindings[7]
                , (TitleTextBinding) bindings[15]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[11]
                , (View) bindings[14]
        );
        // The tags cleared here are the binding tags mapBindings used to find each view.
        this.saveButton.setTag(null);
        this.nameField.setTag(null);
        this.emailField.setTag(null);
        this.headingText.setTag(null);
        this.phoneField.setTag(null);
        this.addressField.setTag(null);
        this.lastNameField.setTag(null);
        this.zipField.setTag(null);
        this.notesField.setTag(null);
        // Makes the included binding a child of this one so it is rebound and tracked along with
        // it.
        setContainedBinding(this.toolbarInclude);
        this.formLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView161 = (LoadingBinding) bindings[16];
        setContainedBinding(this.mboundView161);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickListener(this, 2);
        // The ids must match the cases in onClicked: 2 is footerText, 3 is saveButton and 1 is
        // headingText.
        this.mCallback4 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 1);
        // Schedules the first executeBindings with the full-rebind bit; without it no listener,
        // watcher or hint would ever be set.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so their LiveData observation starts and stops with
        // the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.mboundView161.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit is still set here or if either included binding has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2000 is part of every mask executeBindings tests,
            // so this bit alone rereads every value and reinstalls listeners and hints.
            mDirtyFlags = 8192L;
        }
        // The included bindings keep flags of their own, separate from mDirtyFlags, so they are
        // invalidated as well.
        toolbarInclude.invalidateAll();
        mboundView161.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when the object observed in slot localFieldId reports a change; each handler sets
        // bit 1 << localFieldId. For example, executeBindings registers registerFields.password as
        // slot 0, so a password change sets 0x1, and the next pass sees it through the 0x3001 mask
        // and rewrites zipField.
        switch (localFieldId) {
            case 0 :
                return onErrorTextLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onErrorLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onSubtitleLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onErrorLayoutChange((TitleTextBinding) object, fieldId);
            case 4 :
                return onTitleLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onLastNameLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onDobLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onCheckedChange((ObservableBoolean) object, fieldId);
            case 8 :
                return onPhoneLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onFirstNameLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onPasswordLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Returning false means no bit was set and no rebind is requested.
        return false;
    }

    private boolean onErrorTextLiveDataChange(androidx.lifecycle.MutableLiveData ErrorTextLiveData, int fieldId) {
        // fieldId 0 stands for a change to the whole object, which is what LiveData and
        // ObservableBoolean report; any other property id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorLiveDataChange(androidx.lifecycle.MutableLiveData ErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleLiveDataChange(androidx.lifecycle.MutableLiveData SubtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorLayoutChange(TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleLiveDataChange(androidx.lifecycle.MutableLiveData TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameLiveDataChange(androidx.lifecycle.MutableLiveData LastNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDobLiveDataChange(androidx.lifecycle.MutableLiveData DobLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is detailViewModel.loading; bit 0x80 makes executeBindings pass the flag on to the
     * progress binding.
     */
    private boolean onCheckedChange(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneLiveDataChange(androidx.lifecycle.MutableLiveData PhoneLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstNameLiveDataChange(androidx.lifecycle.MutableLiveData FirstNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordLiveDataChange(androidx.lifecycle.MutableLiveData PasswordLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFormViewModel(FormViewModel formViewModel) {
        this.formViewModel = formViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // No mask in executeBindings tests 0x800, so nothing is rebound from this. onClicked
        // reads formViewModel when the click happens.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(DetailViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            // Bit 0x1000 is in every value mask, so a new DetailViewModel rereads the message,
            // loading flag and all eight fields and moves every observation to the new objects. A
            // null view model clears the fields, shows the form and turns loading off.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        // requestRebind schedules executeBindings rather than running it at once, so setters
        // called together can share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String detailViewModelErrorLiveDataGetValue = null;
        int detailViewModelErrorLiveDataGetValueDetailViewModelErrorViewGONEDetailViewModelErrorViewVISIBLE = 0;
        String jPhoneLiveDataValue = null;
        String jFirstNameLiveDataValue = null;
        String jDobLiveDataValue = null;
        String jPasswordLiveDataValue = null;
        String jLastNameLiveDataValue = null;
        String jConfirmPasswordLiveDataValue = null;
        String jNameLiveDataValue = null;
        boolean jCheckedValue = false;
        DetailViewModel detailViewModel = this.detailViewModel;
        RegisterFieldsState detailViewModelJ = null;
        String jEmailLiveDataValue = null;

        // 0x37f7 is every value bit plus 0x1000 and 0x2000; it leaves out 0x8 and 0x800, on which
        // no value read here depends.
        if ((dirtyFlags & 0x37f7L) != 0) {
            // The message is read when slot 1 changed (0x2), the view model changed (0x1000) or
            // everything was invalidated (0x2000).
            long errorFlags = dirtyFlags & 0x3002L;
            if (errorFlags != 0) {
                LiveData detailViewModelErrorLiveData = (detailViewModel != null) ? detailViewModel.messageLiveData : null;
                // Swaps the object observed in slot 1 for this LiveData, or stops observing when
                // it is null, so later messages arrive through onFieldChange.
                updateLiveDataRegistration(1, detailViewModelErrorLiveData);
                detailViewModelErrorLiveDataGetValue = (detailViewModelErrorLiveData != null) ? (String) detailViewModelErrorLiveData.getValue() : null;
                // Any non-null message counts as an error and sets the ScrollView to GONE; a null
                // value or a null view model sets it to VISIBLE.
                boolean hasError = detailViewModelErrorLiveDataGetValue != null;
                if (errorFlags != 0) {
                    if (hasError) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // the form is hidden while an error is shown
                detailViewModelErrorLiveDataGetValueDetailViewModelErrorViewGONEDetailViewModelErrorViewVISIBLE = hasError ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean detailViewModelLoading = (detailViewModel != null) ? detailViewModel.loading : null;
                updateRegistration(7, detailViewModelLoading);
                if (detailViewModelLoading != null) {
                    // With no loading flag the value stays false, so the progress binding is told
                    // it is not loading.
                    jCheckedValue = detailViewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x3775L) != 0) {
                // registerFields is read once for all eight field branches below. Each branch
                // re-registers one slot and reads its current value, which stays null when any
                // link is missing.
                detailViewModelJ = (detailViewModel != null) ? detailViewModel.registerFields : null;

                if ((dirtyFlags & 0x3001L) != 0) {
                    LiveData jPasswordLiveData = (detailViewModelJ != null) ? detailViewModelJ.password : null;
                    updateLiveDataRegistration(0, jPasswordLiveData);
                    jPasswordLiveDataValue = (jPasswordLiveData != null) ? (String) jPasswordLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    // phoneNumber uses slot 2 and mask 0x3004; the rest follow as confirmPassword
                    // 4, lastName 5, dob 6, name 8, firstName 9 and email 10, each mask being
                    // 0x3000 plus 1 << slot.
                    LiveData jPhoneLiveData = (detailViewModelJ != null) ? detailViewModelJ.phoneNumber : null;
                    updateLiveDataRegistration(2, jPhoneLiveData);
                    jPhoneLiveDataValue = (jPhoneLiveData != null) ? (String) jPhoneLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                    LiveData jConfirmPasswordLiveData = (detailViewModelJ != null) ? detailViewModelJ.confirmPassword : null;
                    updateLiveDataRegistration(4, jConfirmPasswordLiveData);
                    jConfirmPasswordLiveDataValue = (jConfirmPasswordLiveData != null) ? (String) jConfirmPasswordLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    LiveData jLastNameLiveData = (detailViewModelJ != null) ? detailViewModelJ.lastName : null;
                    updateLiveDataRegistration(5, jLastNameLiveData);
                    jLastNameLiveDataValue = (jLastNameLiveData != null) ? (String) jLastNameLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    LiveData jDobLiveData = (detailViewModelJ != null) ? detailViewModelJ.dob : null;
                    updateLiveDataRegistration(6, jDobLiveData);
                    jDobLiveDataValue = (jDobLiveData != null) ? (String) jDobLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                    LiveData jNameLiveData = (detailViewModelJ != null) ? detailViewModelJ.name : null;
                    updateLiveDataRegistration(8, jNameLiveData);
                    jNameLiveDataValue = (jNameLiveData != null) ? (String) jNameLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    LiveData jFirstNameLiveData = (detailViewModelJ != null) ? detailViewModelJ.firstName : null;
                    updateLiveDataRegistration(9, jFirstNameLiveData);
                    jFirstNameLiveDataValue = (jFirstNameLiveData != null) ? (String) jFirstNameLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    LiveData jEmailLiveData = (detailViewModelJ != null) ? detailViewModelJ.email : null;
                    updateLiveDataRegistration(10, jEmailLiveData);
                    jEmailLiveDataValue = (jEmailLiveData != null) ? (String) jEmailLiveData.getValue() : null;
                }
            }
        }
        // Only a full rebind installs click listeners, watchers and hints. None of these depends
        // on either view model, because watchers and onClicked read the view model fields when
        // they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            // click callbacks
            this.saveButton.setOnClickListener(this.mCallback4);
            // two-way field binding and text watchers
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, mNameWatcher);
            // Hints come from string resources parsed as HTML, so markup in those strings shows as
            // styled text.
            this.emailField.setHint(Html.fromHtml(this.emailField.getResources().getString(com.vallelia.velbeno.R.string.hint_conf_password_reg)));
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, mConfirmPasswordWatcher);
            this.headingText.setHint(Html.fromHtml(this.headingText.getResources().getString(com.vallelia.velbeno.R.string.hint_dob)));
            this.headingText.setOnClickListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.headingText, null, null, null, mDobWatcher);
            this.phoneField.setHint(Html.fromHtml(this.phoneField.getResources().getString(com.vallelia.velbeno.R.string.hint_emailID)));
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, mEmailWatcher);
            this.addressField.setHint(Html.fromHtml(this.addressField.getResources().getString(com.vallelia.velbeno.R.string.hint_firstName)));
            TextViewBindingAdapter.setTextWatcher(this.addressField, null, null, null, mFirstNameWatcher);
            this.lastNameField.setHint(Html.fromHtml(this.lastNameField.getResources().getString(com.vallelia.velbeno.R.string.hint_lastName)));
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, mLastNameWatcher);
            this.zipField.setHint(Html.fromHtml(this.zipField.getResources().getString(com.vallelia.velbeno.R.string.hint_password_reg)));
            TextViewBindingAdapter.setTextWatcher(this.zipField, null, null, null, mPasswordWatcher);
            this.notesField.setHint(Html.fromHtml(this.notesField.getResources().getString(com.vallelia.velbeno.R.string.hint_phoneNumber)));
            TextViewBindingAdapter.setTextWatcher(this.notesField, null, null, null, mPhoneWatcher);
            this.footerText.setOnClickListener(this.mCallback3);
        }
        // Each text view is written only when its own slot or the view model changed, so an edit
        // in one field does not rewrite the others.
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.nameField, jNameLiveDataValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, jConfirmPasswordLiveDataValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.headingText, jDobLiveDataValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, jEmailLiveDataValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.addressField, jFirstNameLiveDataValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameField, jLastNameLiveDataValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.zipField, jPasswordLiveDataValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.notesField, jPhoneLiveDataValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The message text and the ScrollView visibility both come from the same value read in
            // this pass.
            this.toolbarInclude.setText(detailViewModelErrorLiveDataGetValue);
            this.mboundView2.setVisibility(detailViewModelErrorLiveDataGetValueDetailViewModelErrorViewGONEDetailViewModelErrorViewVISIBLE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mboundView161.setLoading(jCheckedValue);
        }
        // The included bindings run last, after this pass has handed them new text and loading
        // values, so they apply them in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.mboundView161);
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // Each case reads formViewModel at click time and ignores the click when it is null; an
        // unknown id does nothing.
        switch(callbackArg_0) {
            case 2: {
                FormViewModel detailViewModel = formViewModel;
                boolean detailViewModelJavaLangObjectNull = false;

                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                if (detailViewModelJavaLangObjectNull) {
                    detailViewModel.onCountryFieldClicked();
                }
                break;
            }
            case 3: {
                FormViewModel detailViewModel = formViewModel;
                boolean detailViewModelJavaLangObjectNull = false;

                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                if (detailViewModelJavaLangObjectNull) {
                    detailViewModel.onSubmitClicked();
                }
                break;
            }
            case 1: {
                FormViewModel detailViewModel = formViewModel;
                boolean detailViewModelJavaLangObjectNull = false;

                detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                if (detailViewModelJavaLangObjectNull) {
                    detailViewModel.onDateFieldClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.formViewModel == variableId) {
            setFormViewModel((FormViewModel) variable);
        } else if (BR.detailViewModel == variableId) {
            setDetailViewModel((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
