/*
 * Binds a candidate profile form layout to two view models: a CandidateViewModel whose isLoading
 * LiveData drives an included loading overlay, and a LiveDataHolder whose liveData22 bundle
 * supplies two LiveData<String> values shown in the two name inputs. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits, re-reads only the chains whose bits are set, re-registers the LiveData it observes
 * and pushes the values to the views. Static labels come from HTML-formatted string resources and
 * are set only on a full invalidation. The included loading binding is invalidated, given the
 * lifecycle owner and executed together with this one, so both stay in step.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.profile.LiveDataBundle;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class CandidateFormBinding extends ProfileFormBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Describes the single included layout: slot 0, the root, contains the progress-bar
        // foreground layout, whose binding lands in slot 17 of the 48-slot bindings array.
        sIncludes = new IncludedLayouts(48);
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground"}, new int[] {17}, new int[] {R.layout.layout_progress_bar_foreground});
        // Maps view ids to array slots 18 through 47 for views that have an id but no binding
        // expression; the constructor reads them back by these indices, so each slot number here
        // and the cast index there must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPreferences, 18);
        sViewsWithIds.put(R.id.tvTotalExp, 19);
        sViewsWithIds.put(R.id.tvCurrentCompensation, 20);
        sViewsWithIds.put(R.id.spinnerEduLevel, 21);
        sViewsWithIds.put(R.id.spinnerInterestGrp, 22);
        sViewsWithIds.put(R.id.spinnerWillToRel, 23);
        sViewsWithIds.put(R.id.tvWillToTrav, 24);
        sViewsWithIds.put(R.id.spinnerNoticePeriod, 25);
        sViewsWithIds.put(R.id.tvSkill, 26);
        sViewsWithIds.put(R.id.tvNoSkillSelected, 27);
        sViewsWithIds.put(R.id.tvSkillText, 28);
        sViewsWithIds.put(R.id.llSkill, 29);
        sViewsWithIds.put(R.id.applyAadharCard, 30);
        sViewsWithIds.put(R.id.spinnerAadhar, 31);
        sViewsWithIds.put(R.id.llAadhar, 32);
        sViewsWithIds.put(R.id.etDigitalAadhar, 33);
        sViewsWithIds.put(R.id.llPanCard, 34);
        sViewsWithIds.put(R.id.applyPanCard, 35);
        sViewsWithIds.put(R.id.spinnerPan, 36);
        sViewsWithIds.put(R.id.llValidPAN, 37);
        sViewsWithIds.put(R.id.etPanNumber, 38);
        sViewsWithIds.put(R.id.spinnerNationality, 39);
        sViewsWithIds.put(R.id.etNationality, 40);
        sViewsWithIds.put(R.id.llWorkedBefore, 41);
        sViewsWithIds.put(R.id.spinnerWorkedBefore, 42);
        sViewsWithIds.put(R.id.etWorkedBefore, 43);
        sViewsWithIds.put(R.id.llWorked, 44);
        sViewsWithIds.put(R.id.etDetail, 45);
        sViewsWithIds.put(R.id.cbDeclaration, 46);
        sViewsWithIds.put(R.id.btnSave, 47);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LoadingBinding mboundView01;
    @NonNull
    private final TextView tvTotalExperience;
    @NonNull
    private final TextView etNameAadhar;
    @NonNull
    private final TextView tvHasPan;
    @NonNull
    private final TextView etPanNumber;
    @NonNull
    private final TextView tvNationality;
    @NonNull
    private final TextView tvEverWorked;
    @NonNull
    private final TextView tvCurrentCompensation;
    @NonNull
    private final TextView tvEducationLevel;
    @NonNull
    private final TextView tvInterestGroup;
    @NonNull
    private final TextView tvRelocate;
    @NonNull
    private final TextView tvTravel;
    @NonNull
    private final TextView tvNoticePeriod;
    @NonNull
    private final TextView tvAadhar;

    /**
     * Bit set of pending work: 0x1, 0x2, 0x4 and 0x8 mark the four observed LiveData slots, 0x10
     * and 0x20 the two view model variables, and 0x40 a full invalidation. It starts at -1 with
     * every bit set until invalidateAll replaces it with 0x40 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CandidateFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the inflated view tree into a 48-entry array once, then hands it to the private
        // constructor that unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private CandidateFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable local field ids, matching cases 0 to 3 in
        // onFieldChange; the remaining arguments are the views the superclass keeps as fields,
        // picked by slot index.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[35]
                , (android.widget.Button) bindings[47]
                , (android.widget.CheckBox) bindings[46]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[45]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[40]
                , (android.widget.EditText) bindings[38]
                , (android.widget.EditText) bindings[43]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[34]
                , (com.google.android.flexbox.FlexboxLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[41]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[31]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[21]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[22]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[39]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[25]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[36]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[23]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[42]
                , (android.widget.TextView) bindings[9]
                , (android.widget.EditText) bindings[20]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[19]
                , (android.widget.EditText) bindings[24]
                );
        // Views with binding expressions carry a tag so mapBindings can find them; the tag is
        // cleared once each view has been picked up.
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 17 holds the included loading layout's binding rather than a view; registering it
        // as contained makes this binding its parent, so rebind requests from the child are
        // handled through this one.
        this.mboundView01 = (app.databinding.LoadingBinding) bindings[17];
        setContainedBinding(this.mboundView01);
        this.tvTotalExperience = (android.widget.TextView) bindings[1];
        this.tvTotalExperience.setTag(null);
        this.etNameAadhar = (android.widget.TextView) bindings[11];
        this.etNameAadhar.setTag(null);
        this.tvHasPan = (android.widget.TextView) bindings[13];
        this.tvHasPan.setTag(null);
        this.etPanNumber = (android.widget.TextView) bindings[14];
        this.etPanNumber.setTag(null);
        this.tvNationality = (android.widget.TextView) bindings[15];
        this.tvNationality.setTag(null);
        this.tvEverWorked = (android.widget.TextView) bindings[16];
        this.tvEverWorked.setTag(null);
        this.tvCurrentCompensation = (android.widget.TextView) bindings[2];
        this.tvCurrentCompensation.setTag(null);
        this.tvEducationLevel = (android.widget.TextView) bindings[3];
        this.tvEducationLevel.setTag(null);
        this.tvInterestGroup = (android.widget.TextView) bindings[4];
        this.tvInterestGroup.setTag(null);
        this.tvRelocate = (android.widget.TextView) bindings[5];
        this.tvRelocate.setTag(null);
        this.tvTravel = (android.widget.TextView) bindings[6];
        this.tvTravel.setTag(null);
        this.tvNoticePeriod = (android.widget.TextView) bindings[7];
        this.tvNoticePeriod.setTag(null);
        this.tvAadhar = (android.widget.TextView) bindings[8];
        this.tvAadhar.setTag(null);
        this.errorLabel.setTag(null);

        setRootTag(root);
        // Runs last, after every field is assigned, because it flags all work and calls into
        // mboundView01 and requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough because every mask in
                // executeBindings includes it, so one full pass re-reads both view models and
                // resets all labels.
                mDirtyFlags = 0x40L;
        }
        // The included loading binding is invalidated too, since its own flags decide whether its
        // visibility is recomputed.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports true when only the included loading binding has pending work, since
        // executeBindings runs it as part of this pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPersonalViewModel(@Nullable CandidateViewModel PersonalViewModel) {
        this.personalViewModel = PersonalViewModel;
        synchronized(this) {
            // Bit 0x10 reruns the isLoading block under mask 0x52 on the next pass; the observer
            // is swapped there, not here.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners by this variable's fixed id before scheduling the rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setProfileViewModel(@Nullable LiveDataHolder ProfileViewModel) {
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            // Bit 0x20 reruns the liveData22 block under mask 0x6d and both name branches, since
            // 0x20 is in 0x69 and 0x6c alike.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's LiveData observers follow the same
        // lifecycle as this form's.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id used in updateLiveDataRegistration: 0 is thirteenth, 1
        // is isLoading, 2 is fifteenth and 3 is liveData22. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEducationTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeProfileFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeProfileFlagSecond((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeEducationDetail((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEducationTitle(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which asks for a rebind; other field ids
        // are left unhandled. The next pass then re-reads thirteenth under mask 0x69.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 0x2 belongs to the isLoading LiveData; under mask 0x52 it recomputes only the
        // loading overlay and leaves the name inputs alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileFlagSecond(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 0x4 belongs to fifteenth; it is in mask 0x6c but not in 0x69, so only the input fed
        // from fifteenth is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEducationDetail(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 0x8 belongs to liveData22 itself; a new bundle can carry different inner LiveData,
        // so the bit is in both 0x69 and 0x6c and both inner observers are re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so a missing view model, LiveData or value flows through
        // as null text or loading set to false rather than an exception.
        CandidateViewModel personalViewModel = this.personalViewModel;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelLiveData22ThirteenthJavaLangStringProfileViewsCandMyProfileUserNameTextViewUserName = null;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelLiveData22FifteenthJavaLangStringProfileViewsCandMyProfileUserSurnameTextViewUserSurname = null;
        LiveDataBundle profileViewModelLiveData22Value = null;
        java.lang.String profileViewModelLiveData22ThirteenthGetValueCandMyProfileUserName = null;
        java.lang.String profileViewModelLiveData22FifteenthGetValueCandMyProfileUserSurname = null;
        LiveDataHolder profileViewModel = this.profileViewModel;
        androidx.lifecycle.LiveData<LiveDataBundle> profileViewModelLiveData22 = null;
        boolean personalViewModelIsLoadingIsLoadingInt1 = false;
        java.lang.Boolean personalViewModelIsLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> personalViewModelIsLoading = null;



        // Mask 0x52 combines 0x40, 0x10 and 0x2: a full pass, a new personal view model or a
        // change in its isLoading value.
        if ((dirtyFlags & 0x52L) != 0) {


                if (personalViewModel != null) {
                    // read personalViewModel.isLoading
                    personalViewModelIsLoading = personalViewModel.isLoading;
                }
                // Runs even when the LiveData is null, which drops the observer left from a
                // previous view model; otherwise it observes isLoading under local id 1.
                updateLiveDataRegistration(1, personalViewModelIsLoading);


                if (personalViewModelIsLoading != null) {
                    // read personalViewModel.isLoading.getValue()
                    personalViewModelIsLoadingGetValue = personalViewModelIsLoading.getValue();
                }
                // a missing value counts as false
                personalViewModelIsLoadingIsLoadingInt1 = ViewDataBinding.safeUnbox(personalViewModelIsLoadingGetValue);
        }
        // Mask 0x6d combines 0x40, 0x20, 0x8, 0x4 and 0x1, the union of the two name branches
        // below; 0x2 and 0x10 are absent, so loading changes never re-read the profile chain.
        if ((dirtyFlags & 0x6dL) != 0) {


                if (profileViewModel != null) {
                    // read profileViewModel.liveData22
                    profileViewModelLiveData22 = profileViewModel.liveData22;
                }
                // Observes the outer liveData22 under local id 3, so replacing the bundle raises
                // bit 0x8.
                updateLiveDataRegistration(3, profileViewModelLiveData22);


                if (profileViewModelLiveData22 != null) {
                    // read profileViewModel.liveData22.getValue()
                    profileViewModelLiveData22Value = profileViewModelLiveData22.getValue();
                }


                // Mask 0x69 lacks 0x4: for example, a change to fifteenth alone, dirty 0x4, skips
                // this branch and keeps the previous observer and text for thirteenth.
                if ((dirtyFlags & 0x69L) != 0) {



                            if (profileViewModelLiveData22Value != null) {
                                // read profileViewModel.liveData22.getValue().thirteenth
                                profileViewModelLiveData22ThirteenthJavaLangStringProfileViewsCandMyProfileUserNameTextViewUserName = profileViewModelLiveData22Value.thirteenth;
                            }
                            // Re-registers local id 0 on the thirteenth LiveData of the current
                            // bundle; a null bundle passes null and stops observing the old one.
                            updateLiveDataRegistration(0, profileViewModelLiveData22ThirteenthJavaLangStringProfileViewsCandMyProfileUserNameTextViewUserName);


                            if (profileViewModelLiveData22ThirteenthJavaLangStringProfileViewsCandMyProfileUserNameTextViewUserName != null) {
                                // read profileViewModel.liveData22.getValue().thirteenth.getValue()
                                profileViewModelLiveData22ThirteenthGetValueCandMyProfileUserName = profileViewModelLiveData22ThirteenthJavaLangStringProfileViewsCandMyProfileUserNameTextViewUserName.getValue();
                            }
                }
                // Mask 0x6c lacks 0x1, so a change to thirteenth alone does not re-read fifteenth.
                if ((dirtyFlags & 0x6cL) != 0) {



                            if (profileViewModelLiveData22Value != null) {
                                // read profileViewModel.liveData22.getValue().fifteenth
                                profileViewModelLiveData22FifteenthJavaLangStringProfileViewsCandMyProfileUserSurnameTextViewUserSurname = profileViewModelLiveData22Value.fifteenth;
                            }
                            // Local id 2 observes fifteenth, whose changes come back through
                            // onFieldChange case 2 as bit 0x4.
                            updateLiveDataRegistration(2, profileViewModelLiveData22FifteenthJavaLangStringProfileViewsCandMyProfileUserSurnameTextViewUserSurname);


                            if (profileViewModelLiveData22FifteenthJavaLangStringProfileViewsCandMyProfileUserSurnameTextViewUserSurname != null) {
                                // read profileViewModel.liveData22.getValue().fifteenth.getValue()
                                profileViewModelLiveData22FifteenthGetValueCandMyProfileUserSurname = profileViewModelLiveData22FifteenthJavaLangStringProfileViewsCandMyProfileUserSurnameTextViewUserSurname.getValue();
                            }
                }
        }
        // View writes reuse the same masks as the reads, so a view is touched only when its value
        // was recomputed in this pass.
        if ((dirtyFlags & 0x6cL) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, profileViewModelLiveData22FifteenthGetValueCandMyProfileUserSurname);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, profileViewModelLiveData22ThirteenthGetValueCandMyProfileUserName);
        }
        // The included binding receives the unboxed flag; when dirty is 0x2 alone, this is the
        // only view update in the pass.
        if ((dirtyFlags & 0x52L) != 0) {
            this.mboundView01.setLoading(personalViewModelIsLoadingIsLoadingInt1);
        }
        // Static labels are set only on a full invalidation, since they depend on no variable.
        // Each resource string passes through Html.fromHtml so markup in it renders as styled
        // text.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalExperience, Html.fromHtml(this.tvTotalExperience.getResources().getString(R.string.total_experience_yy_mm)));
            // This view gets the formatted string as a hint rather than as text, so it shows only
            // while the view has no text.
            this.etNameAadhar.setHint(Html.fromHtml(this.etNameAadhar.getResources().getString(R.string.name_as_per_aadhar)));
            TextViewBindingAdapter.setText(this.tvHasPan, Html.fromHtml(this.tvHasPan.getResources().getString(R.string.do_you_have_a_pan)));
            TextViewBindingAdapter.setText(this.etPanNumber, Html.fromHtml(this.etPanNumber.getResources().getString(R.string.pan_number)));
            TextViewBindingAdapter.setText(this.tvNationality, Html.fromHtml(this.tvNationality.getResources().getString(R.string.nationality)));
            TextViewBindingAdapter.setText(this.tvEverWorked, Html.fromHtml(this.tvEverWorked.getResources().getString(R.string.have_you_ever_worked)));
            TextViewBindingAdapter.setText(this.tvCurrentCompensation, Html.fromHtml(this.tvCurrentCompensation.getResources().getString(R.string.current_compensation_annual_inr)));
            TextViewBindingAdapter.setText(this.tvEducationLevel, Html.fromHtml(this.tvEducationLevel.getResources().getString(R.string.education_level)));
            TextViewBindingAdapter.setText(this.tvInterestGroup, Html.fromHtml(this.tvInterestGroup.getResources().getString(R.string.interest_group)));
            TextViewBindingAdapter.setText(this.tvRelocate, Html.fromHtml(this.tvRelocate.getResources().getString(R.string.willingness_to_relocate)));
            TextViewBindingAdapter.setText(this.tvTravel, Html.fromHtml(this.tvTravel.getResources().getString(R.string.willingness_to_travel)));
            TextViewBindingAdapter.setText(this.tvNoticePeriod, Html.fromHtml(this.tvNoticePeriod.getResources().getString(R.string.notice_period)));
            TextViewBindingAdapter.setText(this.tvAadhar, Html.fromHtml(this.tvAadhar.getResources().getString(R.string.aadhar)));
            TextViewBindingAdapter.setText(this.errorLabel, Html.fromHtml(this.errorLabel.getResources().getString(R.string.aadhar_number)));
        }
        // Runs the included binding's pending work now, after setLoading has flagged it above, so
        // the overlay updates in the same pass.
        executeBindingsOn(mboundView01);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variable ids this layout declares; any other id leaves
        // state untouched and returns false.
        boolean variableSet = true;
        if (BR.personalViewModel == variableId) {
            setPersonalViewModel((CandidateViewModel) variable);
        } else if (BR.profileViewModel == variableId) {
            setProfileViewModel((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
