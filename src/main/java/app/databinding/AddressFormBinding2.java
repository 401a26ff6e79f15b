/*
 * Binds an address form layout. It maps the inflated views into the superclass's fields, fills
 * seven label TextViews from HTML-formatted string resources, and drives an included progress-bar
 * binding from the secondary view model's isLoading LiveData. Setters and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock and updates only the views whose bits are set. The included LoadingBinding shares
 * this binding's lifecycle owner, invalidation and pending-work checks, and it is executed after
 * this binding's own views.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class AddressFormBinding2 extends app.databinding.FormFieldsBinding  {

    /**
     * Tells mapBindings that slot 0, the root, includes the progress-bar layout, whose binding
     * lands in slot 8 of the 20-slot array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 19 for views found by id. Those slots feed the superclass
     * constructor together with the tagged slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.TextView countryLabel;
    private final android.widget.TextView stateLabel;
    private final app.databinding.LoadingBinding progressBarBinding;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(
            0, new String[]{"layout_progress_bar_foreground"}, new int[]{8}, new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContactInfo, 9);
        sViewsWithIds.put(R.id.tvBuilding, 10);
        sViewsWithIds.put(R.id.tvAddressCount, 11);
        sViewsWithIds.put(R.id.tvLandmark, 12);
        sViewsWithIds.put(R.id.tvLandmarkCount, 13);
        sViewsWithIds.put(R.id.etCountry, 14);
        sViewsWithIds.put(R.id.etState, 15);
        sViewsWithIds.put(R.id.tvCity, 16);
        sViewsWithIds.put(R.id.tvDistrict, 17);
        sViewsWithIds.put(R.id.tvPincode, 18);
        sViewsWithIds.put(R.id.btnSave, 19);
    }

    /**
     * The bits are 0x1 for a change to the isLoading value, 0x4 for a replaced secondaryViewModel
     * and 0x8 for full invalidation. The field starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public AddressFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 20 must match the slot count given to sIncludes, since bindings[19] is the highest
        // index read.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AddressFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of LiveData observer slots this binding uses. Slot 0 tracks
        // isLoading.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[18]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.progressBarBinding = (app.databinding.LoadingBinding) bindings[8];
        // Registers the included progress-bar binding with this binding as its parent.
        setContainedBinding(this.progressBarBinding);
        this.countryLabel = (android.widget.TextView) bindings[3];
        this.countryLabel.setTag(null);
        this.stateLabel = (android.widget.TextView) bindings[4];
        this.stateLabel.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass, so the labels and
        // the loading state are filled once the views exist.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its own LiveData observers follow this screen's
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
        // Pending work in the included progress bar also counts, since that binding is executed
        // from this one.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone selects every branch in executeBindings,
                // because both the 0xd and 0x8 masks contain it.
                mDirtyFlags = 8L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only observer slot 0 exists, and it is the isLoading LiveData registered in
                // executeBindings.
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModel, int fieldId) {
        // fieldId 0 signals a LiveData value change. Any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSecondaryViewModel(CandidateViewModel secondaryViewModel) {
        this.secondaryViewModel = secondaryViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read isLoading from the new view model and move the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPrimaryViewModel(LiveDataHolder primaryViewModel) {
        // Only stores the reference. No dirty bit or rebind request follows, and executeBindings
        // does not read this field.
        this.primaryViewModel = primaryViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means that a change landing during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoaded = false;
        LiveData ViewModelIsLoaded = null;
        CandidateViewModel secondaryViewModel = this.secondaryViewModel;

        // 0xd covers 0x1 (value changed), 0x4 (view model replaced) and 0x8 (full invalidate). For
        // example, after only setSecondaryViewModel, dirtyFlags is 0x4: this block runs, but the
        // 0x8 label block below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (secondaryViewModel != null) {
                    // read secondaryViewModel.isLoading
                    ViewModelIsLoaded = secondaryViewModel.isLoading;
                }
                // Moves observer slot 0 to the current isLoading LiveData, or drops it when the
                // view model is null. safeUnbox then turns a null LiveData or null value into
                // false.
                updateLiveDataRegistration(0, ViewModelIsLoaded);


                // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsLoaded = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLoaded != null ? (java.lang.Boolean) ViewModelIsLoaded.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBarBinding.setLoading(androidxDatabindingViewDataBindingSafeUnboxIsLoaded);
        }
        // Runs only on full invalidation, because these strings come from resources rather than
        // the view model. Html.fromHtml lets markup inside the strings style the labels.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryLabel, android.text.Html.fromHtml(this.countryLabel.getResources().getString(R.string.hint_country)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateLabel, android.text.Html.fromHtml(this.stateLabel.getResources().getString(R.string.state)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, android.text.Html.fromHtml(this.textView3.getResources().getString(R.string.building_street)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, android.text.Html.fromHtml(this.textView4.getResources().getString(R.string.city)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, android.text.Html.fromHtml(this.textView5.getResources().getString(R.string.district)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, android.text.Html.fromHtml(this.textView6.getResources().getString(R.string.landmark)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, android.text.Html.fromHtml(this.textView7.getResources().getString(R.string.pincode)));
        }
        // Runs the included binding's own pending updates, including the loading value set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((CandidateViewModel) variable);
        } else if (BR.primaryViewModel == variableId) {
            setPrimaryViewModel((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
