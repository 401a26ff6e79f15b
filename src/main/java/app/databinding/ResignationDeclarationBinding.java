/*
 * Concrete binding for a declaration form with a spinner, a checkbox, a save button and two
 * included layouts, driven by an AcquaintanceInput and a CandidateProfileViewModel. Setters and
 * LiveData observers set bits in mDirtyFlags, and executeBindings takes a snapshot of them to
 * update only the affected views. acquaintanceText fills textView1 and isLoading drives the
 * progress bar. The title both fills the error layout and toggles the scroll view. Invalidation,
 * lifecycle owner, pending checks and execution are all passed on to the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.declaration.AcquaintanceInput;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ResignationDeclarationBinding extends SpinnerFormBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The root, slot 0, includes the error layout into slot 3 and the progress bar layout into
        // slot 4 of the 11-slot array. Slots 5 to 10 are found by id and slots 0 to 2 by tag.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0,
                new String[] {"layout_error", "layout_progress_bar_foreground"},
                new int[] {3, 4},
                new int[] {com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvRelievingAcceptance, 5);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.spinnerValidResignation, 6);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.llResignationDeclaration, 7);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvRelievingTxt, 8);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.cbCheck, 9);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.btnSave, 10);
    }

    private final FrameLayout rootLayout;
    private final LoadingBinding progressBarLayout;
    private final NestedScrollView scrollView;
    /**
     * Bits: 0x2 isLoading, 0x4 acquaintanceText and 0x8 title changed; 0x10 spinner data set; 0x20
     * contact data set; 0x40 full rebind. The initial -1 keeps the binding pending until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ResignationDeclarationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ResignationDeclarationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are 4 observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, view, 4
                , (Button) bindings[10]
                , (CheckBox) bindings[9]
                , (TitleTextBinding) bindings[3]
                , (LinearLayout) bindings[7]
                , (CustomSpinner) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                );
        // Marking the error layout binding as contained routes its rebind requests through this
        // binding.
        this.setContainedBinding(includedLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarLayout = (LoadingBinding) bindings[4];
        this.setContainedBinding(progressBarLayout);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.textView1.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        if(includedLayout.hasPendingBindings()) {
            return true;
        }
        if(progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in every mask used by executeBindings, so this one assignment makes every
            // expression re-read.
            this.mDirtyFlags = 0x40L;
        }
        includedLayout.invalidateAll();
        progressBarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the owner as well, so the LiveData they observe stays active
        // along with this screen.
        includedLayout.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Case indices equal the slots used by the registration calls in executeBindings. In each
        // handler, fieldId 0 is the whole-value change LiveData reports, and returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 1 :
                return onChangeContactDataIsBusy((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeSpinnerDataText((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeContactDataMessage((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactDataIsBusy(MutableLiveData ContactDataIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerDataText(MutableLiveData SpinnerDataText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactDataMessage(MutableLiveData ContactDataMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSpinnerData(AcquaintanceInput SpinnerData) {
        this.spinnerData = SpinnerData;
        synchronized(this) {
            // 0x10 falls only in mask 0x54. So new spinner data re-reads just acquaintanceText,
            // updates textView1 and points slot 2's observer at the new LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setContactData(CandidateProfileViewModel ContactData) {
        this.contactData = ContactData;
        synchronized(this) {
            // 0x20 falls in 0x62 and 0x68, both reached through 0x6a. So new contact data re-reads
            // isLoading and title and moves slots 1 and 3 to its LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during this pass marks a fresh
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int scrollViewVisibility = 0;
        java.lang.String contactDataMessageValue = null;
        boolean contactDataIsBusyValue = false;
        LiveData contactDataIsBusy = null;
        java.lang.String spinnerDataTextValue = null;
        LiveData spinnerDataText = null;
        AcquaintanceInput spinnerData = this.spinnerData;
        LiveData contactDataMessage = null;
        CandidateProfileViewModel contactData = this.contactData;

        // Example: acquaintanceText posts a new string and sets 0x4, which falls inside 0x54. Only
        // this block and the textView1 update below run. Null spinner data or a null value writes
        // null to textView1.
        if ((dirtyFlags & 0x54L) != 0) {



                if (spinnerData != null) {
                    // read spinnerData.acquaintanceText
                    spinnerDataText = spinnerData.acquaintanceText;
                }
                updateLiveDataRegistration(2, spinnerDataText);


                if (spinnerDataText != null) {
                    // read spinnerData.acquaintanceText.getValue()
                    spinnerDataTextValue = (java.lang.String) spinnerDataText.getValue();
                }
        }
        // 0x6a joins the two contact-data paths: bits 0x2 and 0x8, plus the set bit and the
        // full-rebind bit.
        if ((dirtyFlags & 0x6aL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {
                if (contactData != null) {
                    // read contactData.isLoading
                    contactDataIsBusy = contactData.isLoading;
                }
                updateLiveDataRegistration(1, contactDataIsBusy);


                // read contactData.isLoading.getValue(), null counts as false
                contactDataIsBusyValue = ViewDataBinding.safeUnbox(contactDataIsBusy != null ? (java.lang.Boolean) contactDataIsBusy.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (contactData != null) {
                    // read contactData.title
                    contactDataMessage = contactData.title;
                }
                updateLiveDataRegistration(3, contactDataMessage);


                if (contactDataMessage != null) {
                    // read contactData.title.getValue()
                    contactDataMessageValue = (java.lang.String) contactDataMessage.getValue();
                }


                boolean contactDataMessageNotNull = contactDataMessageValue != null;
                if((dirtyFlags & 0x68L) != 0) {
                    if(contactDataMessageNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // the form is hidden while a message is shown
                scrollViewVisibility = ((contactDataMessageNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // This mask matches the one the title and visibility were computed under, so both are
        // applied together. Example: when title holds a string, the error layout shows it and the
        // scroll view becomes GONE. When title or contact data is null, the error layout gets null
        // and the scroll view is VISIBLE.
        if ((dirtyFlags & 0x68L) != 0) {

            this.includedLayout.setText(contactDataMessageValue);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.progressBarLayout.setLoading(contactDataIsBusyValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.textView1, spinnerDataTextValue);
        }
        // Both included bindings run their pending work inside this pass, after their inputs were
        // set above.
        ViewDataBinding.executeBindingsOn(includedLayout);
        ViewDataBinding.executeBindingsOn(progressBarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, telling the caller this layout has no such variable.
        if (BR.spinnerData == variableId) {
            setSpinnerData((AcquaintanceInput) variable);
        } else if (BR.contactData == variableId) {
            setContactData((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
