/*
 * Binds a family-details form to a CandidateProfileViewModel. It drives an included progress
 * layout from the model's isLoading LiveData and fills eight label views with HTML-formatted
 * string resources. Bits in mDirtyFlags record what changed: 0x1 isLoading, 0x2 view model, 0x4
 * full refresh. executeBindings takes and clears them, updates the progress layout when any of the
 * three is set, and rewrites the labels only on a full refresh. The labels depend on no variable,
 * so they are set once per invalidateAll.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class FamilyDetailsBindingImpl extends FormBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final LoadingBinding mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    static {
        // 20 slots, matching mapBindings below. The progress layout included in slot 0's view
        // fills slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_bar_foreground"},
            new int[] {9},
            new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        // Views found by id fill slots 10 to 19. Slots 1 to 8 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEducation, 10);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerFamilyMember, 11);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvFirstName, 12);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvLastName, 13);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerGender, 14);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDob, 15);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerDependent, 16);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.etCountry, 17);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerNationality, 18);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 19);
    }

    public FamilyDetailsBindingImpl(DataBindingComponent bindingComponent, 
    		View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FamilyDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the isLoading LiveData registered at slot 0. Each cast takes a
        // fixed slot, so the argument order must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (Button) bindings[19]
            , (TextView) bindings[17]
            , (CustomSpinner) bindings[16]
            , (CustomSpinner) bindings[11]
            , (CustomSpinner) bindings[14]
            , (CustomSpinner) bindings[18]
            , (TextView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (EditText) bindings[12]
            , (EditText) bindings[13]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Despite its name, mboundView1 is the included progress layout from slot 9. It is
        // registered as a child binding, so its rebinds route through this one.
        this.mboundView1 = (LoadingBinding) bindings[9];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // tvValueFirst is inherited. Its tag is cleared here like those of the other bound views,
        // and the label pass fills it with the family_member string.
        this.tvValueFirst.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both the loading update (mask 0x7) and the label pass (mask
                // 0x4).
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included progress binding has its own flags, so this reports pending work while that
        // binding does, even when this one is clean.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        // Sets 0x2, which is in mask 0x7 but not in 0x4. A new model therefore re-reads isLoading
        // without rewriting the labels.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks isLoading dirty with 0x1; any other id returns false and requests no
     * rebind.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so changes arriving mid-pass
            // set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelIsLoading = null;
        CandidateProfileViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingGetValue = false;

        // 0x7 covers an isLoading change, a new model and a full refresh. Example: after
        // setViewModel the flags are 0x2. 0x2 & 0x7 is nonzero, so isLoading is re-read, while 0x2
        // & 0x4 is zero, so the labels stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
            // Moves the slot-0 observer to the current model's LiveData, or to null when there is
            // no model.
            updateLiveDataRegistration(0, viewModelIsLoading);


                // read viewModel.isLoading.getValue
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, LiveData or value arrives here as false.
            this.mboundView1.setLoading(viewModelIsLoadingGetValue);
        }
        // Labels are read from string resources and parsed with Html.fromHtml, so markup inside
        // those strings shows as styled text. This block runs only on a full refresh because
        // nothing in it reads the view model.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(com.vallelia.velbeno.R.string.first_name_f)));
            TextViewBindingAdapter.setText(this.mboundView3, Html.fromHtml(this.mboundView3.getResources().getString(com.vallelia.velbeno.R.string.last_name_f)));
            TextViewBindingAdapter.setText(this.mboundView4, Html.fromHtml(this.mboundView4.getResources().getString(com.vallelia.velbeno.R.string.gender)));
            TextViewBindingAdapter.setText(this.mboundView5, Html.fromHtml(this.mboundView5.getResources().getString(com.vallelia.velbeno.R.string.dob)));
            TextViewBindingAdapter.setText(this.mboundView6, Html.fromHtml(this.mboundView6.getResources().getString(com.vallelia.velbeno.R.string.dependent)));
            TextViewBindingAdapter.setText(this.mboundView7, Html.fromHtml(this.mboundView7.getResources().getString(com.vallelia.velbeno.R.string.hint_country)));
            TextViewBindingAdapter.setText(this.mboundView8, Html.fromHtml(this.mboundView8.getResources().getString(com.vallelia.velbeno.R.string.nationality)));
            TextViewBindingAdapter.setText(this.tvValueFirst, Html.fromHtml(this.tvValueFirst.getResources().getString(com.vallelia.velbeno.R.string.family_member)));
        }
        // The included progress layout runs its own pending bindings after setLoading has given it
        // a value.
        executeBindingsOn(mboundView1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
