/*
 * Binds an address edit form to a CandidateProfileViewModel. The field labels are filled once from
 * HTML string resources, the view model's title LiveData feeds the included error layout, its
 * isLoading LiveData drives the foreground progress layout, and its ObservableBoolean loading
 * drives the background one. Views are found once by mapBindings and split between the FormBinding
 * superclass and private fields. Observer callbacks and setContactData only set bits in
 * mDirtyFlags. executeBindings snapshots those bits, re-reads only the values whose bits are set,
 * and then runs the three included bindings. setPersonData only stores its argument.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class AddressEditBinding extends FormBinding  {

    /**
     * The root (slot 0) includes the error layout at slot 8 and the foreground and background
     * progress layouts at slots 9 and 10.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 11 to 21 for views that are found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootFrame;
    private final LoadingBinding mLayoutProgressBarForeground;
    private final LoadingBinding mLayoutProgressBarBackground;
    private final TextView mCountryLabel;
    private final TextView mStateLabel;

    static {
        // 22 is the bindings array length, covering slots 0 to 21.
        sIncludes = new IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
            new int[] {8, 9, 10},
            new int[] {R.layout.layout_error,
                R.layout.layout_progress_bar_foreground,
                R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContactInfo, 11);
        sViewsWithIds.put(R.id.tvBuilding, 12);
        sViewsWithIds.put(R.id.tvAddressCount, 13);
        sViewsWithIds.put(R.id.tvLandmark, 14);
        sViewsWithIds.put(R.id.tvLandmarkCount, 15);
        sViewsWithIds.put(R.id.etCountry, 16);
        sViewsWithIds.put(R.id.etState, 17);
        sViewsWithIds.put(R.id.tvCity, 18);
        sViewsWithIds.put(R.id.tvDistrict, 19);
        sViewsWithIds.put(R.id.tvPincode, 20);
        sViewsWithIds.put(R.id.btnSave, 21);
    }

    public AddressEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 22-slot array in one walk of the view tree before the private
        // constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 in
        // onFieldChange. The cast order must follow the FormBinding constructor parameters, or a
        // view lands in the wrong field or throws ClassCastException.
        super(bindingComponent, root, 4
            , (Button) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TitleTextBinding) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (EditText) bindings[12]
            , (EditText) bindings[18]
            , (TextView) bindings[11]
            , (EditText) bindings[19]
            , (EditText) bindings[14]
            , (TextView) bindings[15]
            , (EditText) bindings[20]
            );
        // Attaching each included binding as a child ties its rebinds and lifecycle to this
        // binding.
        setContainedBinding(includedLayout);
        this.mLayoutProgressBarForeground = (app.databinding.LoadingBinding) bindings[9];
        setContainedBinding(this.mLayoutProgressBarForeground);
        this.mLayoutProgressBarBackground = (app.databinding.LoadingBinding) bindings[10];
        // Both progress layouts are LoadingBinding instances, but they are separate objects, each
        // with its own loading value.
        setContainedBinding(this.mLayoutProgressBarBackground);
        this.mCountryLabel = (TextView) bindings[3];
        this.mCountryLabel.setTag(null);
        this.mStateLabel = (TextView) bindings[4];
        this.mStateLabel.setTag(null);
        // The label views get static text in executeBindings, so their binding markers are cleared
        // here like the others.
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        setRootTag(root);
        // The first pass runs with the full-rebind bit, so labels and all view model values are
        // set before the form is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit here, and every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // Each included binding keeps its own flags, so all three are invalidated here.
        includedLayout.invalidateAll();
        mLayoutProgressBarForeground.invalidateAll();
        mLayoutProgressBarBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings counts as pending for this binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (mLayoutProgressBarForeground.hasPendingBindings()) {
            return true;
        }
        if (mLayoutProgressBarBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every included binding so their LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
        mLayoutProgressBarForeground.setLifecycleOwner(lifecycleOwner);
        mLayoutProgressBarBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the ObservableBoolean loading, slot 2 the title LiveData and slot 3 the
        // isLoading LiveData, as registered in executeBindings. Slot 0 is the error layout.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((MutableLiveData) object, fieldId);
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
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only the catch-all id 0 marks the loading bit; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(MutableLiveData ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPersonData(ScreenStateA PersonData) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.personData = PersonData;
    }
    @Override
    public void setContactData(CandidateProfileViewModel ContactData) {
        // 0x20 is in the 0x62, 0x64 and 0x68 masks, so a new view model re-reads all three values
        // and moves every observer to it.
        this.contactData = ContactData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means changes made during
            // this pass mark bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel contactData = this.contactData;
        String contactDataTitle = null;
        LiveData contactDataIsLoading_1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxContactDataIsLoading = false;
        LiveData contactDataTitle_1 = null;
        boolean contactDataIsLoading_2 = false;
        ObservableBoolean contactDataLoading = null;

        // 0x6e joins the full-rebind, new view model, title, isLoading and loading bits. Without
        // any of them, no view model value is read.
        if ((dirtyFlags & 0x6eL) != 0) {

            if ((dirtyFlags & 0x62L) != 0) {

                    if (contactData != null) {
                        contactDataLoading = contactData.loading;
                    }
                    // updateRegistration is used for the Observable field and
                    // updateLiveDataRegistration for the LiveData fields. Both replace any
                    // observer held in that slot.
                    updateRegistration(1, contactDataLoading);

                    if (contactDataLoading != null) {
                        // With no view model or no ObservableBoolean, the value stays false and
                        // the background progress layout is told it is not loading.
                        contactDataIsLoading_2 = contactDataLoading.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (contactData != null) {
                        contactDataTitle_1 = contactData.title;
                    }
                    updateLiveDataRegistration(2, contactDataTitle_1);

                    if (contactDataTitle_1 != null) {
                        // A missing view model, LiveData or value leaves the title null, and null
                        // is passed on to the included layout.
                        contactDataTitle = (String) contactDataTitle_1.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (contactData != null) {
                        contactDataIsLoading_1 = contactData.isLoading;
                    }
                    updateLiveDataRegistration(3, contactDataIsLoading_1);

                    // safeUnbox maps a null Boolean to false.
                    androidxDatabindingViewDataBindingSafeUnboxContactDataIsLoading = ViewDataBinding.safeUnbox(
                            contactDataIsLoading_1 != null ? (Boolean) contactDataIsLoading_1.getValue() : null);
            }
        }
        // The labels depend only on resources, so they are written only on a full rebind (0x40).
        if ((dirtyFlags & 0x40L) != 0) {

            // Html.fromHtml lets the string resources carry inline markup shown as styled text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCountryLabel, Html.fromHtml(this.mCountryLabel.getResources().getString(R.string.hint_country)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStateLabel, Html.fromHtml(this.mStateLabel.getResources().getString(R.string.state)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, Html.fromHtml(this.textView3.getResources().getString(R.string.building_street)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, Html.fromHtml(this.textView4.getResources().getString(R.string.city)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, Html.fromHtml(this.textView5.getResources().getString(R.string.district)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, Html.fromHtml(this.textView6.getResources().getString(R.string.landmark)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, Html.fromHtml(this.textView7.getResources().getString(R.string.pincode)));
        }
        // Example: setting the view model's ObservableBoolean to true marks 0x2. Only the 0x62
        // block reads it, so only the background progress layout is updated and this block is
        // skipped.
        if ((dirtyFlags & 0x64L) != 0) {

            this.includedLayout.setText(contactDataTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mLayoutProgressBarForeground.setLoading(androidxDatabindingViewDataBindingSafeUnboxContactDataIsLoading);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mLayoutProgressBarBackground.setLoading(contactDataIsLoading_2);
        }
        // Included bindings apply the values just pushed into them right away, in the same pass.
        ViewDataBinding.executeBindingsOn(includedLayout);
        ViewDataBinding.executeBindingsOn(mLayoutProgressBarForeground);
        ViewDataBinding.executeBindingsOn(mLayoutProgressBarBackground);
    }
    // Dirty bits: 0x1 includedLayout, 0x2 contactData.backgroundLoading, 0x4 contactData.errorMessage,
    // 0x8 contactData.isLoading, 0x20 contactData, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.personData == variableId) {
            setPersonData((ScreenStateA) variable);
        } else if (BR.contactData == variableId) {
            setContactData((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
