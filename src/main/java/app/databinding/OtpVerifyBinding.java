/*
 * Binds an OTP entry screen, made of a title, an input field, a submit button and two included
 * progress layouts, to a VerifyOtpViewModel (option), a CandidateViewModel (category), a message
 * string and an OtpVerifyCallback (address). The edit text is two-way: executeBindings writes
 * option.otpInput into etInput, and textChangeCallback writes typed text back into otpInput. A
 * single click listener built with this binding as its callback forwards submit clicks to address.
 * Setters and observed changes set bits in mDirtyFlags, and executeBindings applies only the parts
 * whose bits are set; 0x100 from invalidateAll forces every part.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class OtpVerifyBinding extends TextInputBinding implements app.listeners.ClickListener.ClickCallback {

    /**
     * Two copies of the same foreground progress layout are included at slots 4 and 5, under the
     * root in slot 0.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final app.databinding.LoadingBinding progressForeground;
    private final app.databinding.LoadingBinding progressBackground;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 option.loading2, 0x2 category.isLoading, 0x4 option.otpInput, 0x8 message, 0x10
     * category, 0x40 address, 0x80 option, 0x100 full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground", "layout_progress_bar_foreground"}, new int[]{4, 5}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvResendOtp, 6);
    }

    public OtpVerifyBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Three locally observed fields, indices 0 to 2; the view in slot 6 is only handed to the
        // superclass and gets no value here.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        this.btnSubmit.setTag(null);
        this.etInput.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressForeground = (app.databinding.LoadingBinding) bindings[4];
        setContainedBinding(this.progressForeground);
        this.progressBackground = (app.databinding.LoadingBinding) bindings[5];
        setContainedBinding(this.progressBackground);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.listeners.ClickListener(this, 1);
        // Runs after clickListener is assigned, because the full pass it requests attaches that
        // listener and the text watcher to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if its own flags or either progress child still has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressForeground.hasPendingBindings()) {
            return true;
        }
        if (progressBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100, which every mask in executeBindings includes; this is also the only
            // bit that attaches the click listener and the text watcher.
            mDirtyFlags = 0x100L;
        }
        progressForeground.invalidateAll();
        progressBackground.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // In executeBindings, field 0 is registered to option.loading2, field 1 to
        // category.isLoading and field 2 to option.otpInput.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeResendState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only BR._all marks the bit; any other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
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

    /**
     * Bit 0x2 re-reads category.isLoading for the second progress binding.
     */
    private boolean onChangeResendState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ResendState, int fieldId) {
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

    /**
     * Bit 0x4 re-reads option.otpInput into etInput; writes made by textChangeCallback also arrive
     * here.
     */
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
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

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressForeground.setLifecycleOwner(lifecycleOwner);
        progressBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMessageText(@androidx.annotation.Nullable java.lang.String MessageText) {
        // Marking 0x8 makes the next pass re-format the title from the lbl_otp_sent string.
        this.message = MessageText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@androidx.annotation.Nullable java.lang.String TitleText) {
        // Only stores the value: it sets no bit and requests no rebind, and executeBindings never
        // reads title.
        this.title = TitleText;
    }

    @Override
    public void setCategory(@androidx.annotation.Nullable app.candidate.viewmodel.CandidateViewModel Category) {
        // Bit 0x10 re-reads isLoading from the new category and moves the field-1 registration to
        // it.
        this.category = Category;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setAddress(@androidx.annotation.Nullable assessment.verify.OtpVerifyCallback Address) {
        // No mask in executeBindings tests 0x40. onClicked reads address at click time, so the new
        // value takes effect on the next click.
        this.address = Address;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setOption(@androidx.annotation.Nullable assessment.verify.VerifyOtpViewModel Option) {
        // Bit 0x80 re-reads both loading2 and otpInput from the new model and re-registers fields
        // 0 and 2 against it.
        this.option = Option;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local so that the null check and the call use the same reference; with no
        // callback set, a click does nothing.
        assessment.verify.OtpVerifyCallback address = this.address;
        boolean addressJavaLangObjectNull = false;
        addressJavaLangObjectNull = (address) != (null);
        if (addressJavaLangObjectNull) {
            address.onVerifyClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageText = message;
        app.candidate.viewmodel.CandidateViewModel category = this.category;
        assessment.verify.VerifyOtpViewModel option = this.option;
        java.lang.String stringFormatLblOtpSentMessageText = null;
        boolean unboxBooleanCategoryLoading = false;
        boolean unboxBooleanOptionLoading = false;
        java.lang.String optionOtpInputValue = null;

        // The message is substituted into the lbl_otp_sent format string, which is fetched through
        // tvTitle's resources.
        if ((dirtyFlags & 0x108L) != 0) {
            stringFormatLblOtpSentMessageText = java.lang.String.format(tvTitle.getResources().getString(com.vallelia.velbeno.R.string.lbl_otp_sent), messageText);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> categoryLoading = null;
            if (category != null) {
                categoryLoading = category.isLoading;
            }
            // Registers local field 1 to the category's loading LiveData; a null category drops
            // the registration, and safeUnbox then yields false.
            updateLiveDataRegistration(1, categoryLoading);
            unboxBooleanCategoryLoading = androidx.databinding.ViewDataBinding.safeUnbox(categoryLoading != null ? categoryLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            // The outer 0x185 check groups the two option reads; each inner mask is 0x180 plus
            // only that value's own field bit.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> optionLoading = null;
                if (option != null) {
                    optionLoading = option.loading2;
                }
                updateLiveDataRegistration(0, optionLoading);
                unboxBooleanOptionLoading = androidx.databinding.ViewDataBinding.safeUnbox(optionLoading != null ? optionLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> optionOtpInput = null;
                if (option != null) {
                    optionOtpInput = option.otpInput;
                }
                updateLiveDataRegistration(2, optionOtpInput);
                if (optionOtpInput != null) {
                    optionOtpInputValue = optionOtpInput.getValue();
                }
            }
        }

        // The listener and the watcher are attached only on a full pass, since neither depends on
        // any variable.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
            // The three text-watcher hooks are null; textChangeCallback is the inverse listener
            // that is called when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, textChangeCallback);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to the current content, so when
            // input written back by textChangeCallback is echoed here the field is not reset.
            TextViewBindingAdapter.setText(this.etInput, optionOtpInputValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The first progress include follows option.loading2 and the second follows
            // category.isLoading.
            this.progressForeground.setLoading(unboxBooleanOptionLoading);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            this.progressBackground.setLoading(unboxBooleanCategoryLoading);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, stringFormatLblOtpSentMessageText);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressForeground);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressBackground);
    }

    // Writes the edited OTP text back into the view model
    private InverseBindingListener textChangeCallback = new InverseBindingListener() {
        // Trace: typing "12" writes "12" to option.otpInput. That LiveData reports on field 2, bit
        // 0x4 is set, and the next pass sets the same text, which setText skips. With no option or
        // no otpInput, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            assessment.verify.VerifyOtpViewModel option = OtpVerifyBinding.this.option;
            boolean optionJavaLangObjectNull = false;
            optionJavaLangObjectNull = (option) != (null);
            if (optionJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> optionotpInput = option.otpInput;
                boolean optionotpInputJavaLangObjectNull = false;
                optionotpInputJavaLangObjectNull = (optionotpInput) != (null);
                if (optionotpInputJavaLangObjectNull) {
                    optionotpInput.setValue(callbackArg_0);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // titleText is accepted even though setTitleText only stores it; ids not listed here
        // return false.
        boolean variableSet = true;
        if (BR.messageText == variableId) {
            setMessageText((java.lang.String) variable);
        } else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        } else if (BR.category == variableId) {
            setCategory((app.candidate.viewmodel.CandidateViewModel) variable);
        } else if (BR.address == variableId) {
            setAddress((assessment.verify.OtpVerifyCallback) variable);
        } else if (BR.option == variableId) {
            setOption((assessment.verify.VerifyOtpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
