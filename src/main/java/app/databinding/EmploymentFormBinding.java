/*
 * Binds an employment-history form. It hands the id-found inputs and labels to the superclass,
 * fills nine label TextViews from HTML-formatted string resources on full invalidation, and drives
 * an included progress bar from the profile view model's isLoading LiveData. executeBindings takes
 * and clears the dirty bits under a lock. It updates the progress bar for any set bit and the
 * labels only on full invalidation, then runs the included binding.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class EmploymentFormBinding extends app.databinding.ProfileFormBinding4  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.TextView labelCountry;
    private final android.widget.TextView labelCtc;
    private final android.widget.TextView labelDesignation;
    private final android.widget.TextView labelEmail;
    private final android.widget.TextView labelEmployee;
    private final android.widget.TextView labelContactPerson;
    private final android.widget.TextView labelReason;
    private final android.widget.TextView labelEmployerAddress;
    private final android.widget.TextView labelContactNo;
    private final app.databinding.LoadingBinding progressBarBinding;

    static {
        // Slot 0 includes the progress bar at slot 10 of 24. Views found by id fill slots 11 to
        // 23.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(
            0, new String[]{"layout_progress_bar_foreground"}, new int[]{10}, new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvEducation, 11);
        sViewsWithIds.put(R.id.tvOrganization, 12);
        sViewsWithIds.put(R.id.etEmployeeCode, 13);
        sViewsWithIds.put(R.id.etDesignation, 14);
        sViewsWithIds.put(R.id.etAnnualCTC, 15);
        sViewsWithIds.put(R.id.etReason, 16);
        sViewsWithIds.put(R.id.etEmployeeAddress, 17);
        sViewsWithIds.put(R.id.etContactPerson, 18);
        sViewsWithIds.put(R.id.etEmailId, 19);
        sViewsWithIds.put(R.id.tvCountry, 20);
        sViewsWithIds.put(R.id.tvCountryCode, 21);
        sViewsWithIds.put(R.id.etContactNumber, 22);
        sViewsWithIds.put(R.id.btnSave, 23);
    }

    /**
     * The bits are 0x1 for an isLoading value change, 0x2 for a replaced viewModel and 0x4 for
     * full invalidation. The field starts fully set, and the constructor's invalidateAll replaces
     * it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public EmploymentFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private EmploymentFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData observer slot, used for isLoading.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[23]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (app.databinding.LoadingBinding) bindings[10];
        setContainedBinding(this.progressBarBinding);
        // The nine labels occupy tagged slots 1 to 9. Each tag is cleared once the view has been
        // read.
        this.labelCountry = (android.widget.TextView) bindings[8];
        this.labelCountry.setTag(null);
        this.labelCtc = (android.widget.TextView) bindings[3];
        this.labelCtc.setTag(null);
        this.labelDesignation = (android.widget.TextView) bindings[2];
        this.labelDesignation.setTag(null);
        this.labelEmail = (android.widget.TextView) bindings[7];
        this.labelEmail.setTag(null);
        this.labelEmployee = (android.widget.TextView) bindings[1];
        this.labelEmployee.setTag(null);
        this.labelContactPerson = (android.widget.TextView) bindings[6];
        this.labelContactPerson.setTag(null);
        this.labelReason = (android.widget.TextView) bindings[4];
        this.labelReason.setTag(null);
        this.labelEmployerAddress = (android.widget.TextView) bindings[5];
        this.labelEmployerAddress.setTag(null);
        this.labelContactNo = (android.widget.TextView) bindings[9];
        this.labelContactNo.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the labels and the loading state are filled once the views
        // exist.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow this screen's lifecycle.
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included progress bar's pending work also counts, since it is executed from here.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the invalidate bit. It lies in both the 0x7 and 0x4 masks, so every view is
                // refreshed.
                mDirtyFlags = 4L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isLoading LiveData registered in executeBindings. A value change
                // (fieldId 0) sets 0x1.
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 re-reads isLoading from the new view model. The labels are not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked snapshot-and-clear keeps changes made during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoaded = false;
        LiveData ViewModelIsLoaded = null;
        CandidateProfileViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits. For example, setViewModel alone gives 0x2, so the progress
        // bar is updated but the 0x4 label block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    ViewModelIsLoaded = viewModel.isLoading;
                }
                // Moves slot 0 to the current isLoading LiveData, or drops it for a null view
                // model. safeUnbox then maps a null value to false.
                updateLiveDataRegistration(0, ViewModelIsLoaded);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsLoaded = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLoaded != null ? (java.lang.Boolean) ViewModelIsLoaded.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBarBinding.setLoading(androidxDatabindingViewDataBindingSafeUnboxIsLoaded);
        }
        // Labels come from resources through Html.fromHtml, so markup in those strings styles
        // them. They are set only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCountry, android.text.Html.fromHtml(this.labelCountry.getResources().getString(R.string.hint_country)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCtc, android.text.Html.fromHtml(this.labelCtc.getResources().getString(R.string.background_ctc)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDesignation, android.text.Html.fromHtml(this.labelDesignation.getResources().getString(R.string.background_designation)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEmail, android.text.Html.fromHtml(this.labelEmail.getResources().getString(R.string.hint_emailID)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEmployee, android.text.Html.fromHtml(this.labelEmployee.getResources().getString(R.string.background_employee)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelContactPerson, android.text.Html.fromHtml(this.labelContactPerson.getResources().getString(R.string.background_contact_person)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelReason, android.text.Html.fromHtml(this.labelReason.getResources().getString(R.string.background_reason_for_leave)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEmployerAddress, android.text.Html.fromHtml(this.labelEmployerAddress.getResources().getString(R.string.background_employer_address)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelContactNo, android.text.Html.fromHtml(this.labelContactNo.getResources().getString(R.string.background_contact_no)));
        }
        // Runs the included progress bar's pending updates, including the loading value just set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
