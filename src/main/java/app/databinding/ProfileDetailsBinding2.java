/*
 * Binds a candidate profile form to a ScreenStateA presenter and a CandidateProfileViewModel. The
 * presenter's screenState LiveData holds a ScreenStateC whose four string LiveData fields fill
 * four text fields. The view model's isLoading LiveData drives an included loading binding, and a
 * full refresh writes HTML-formatted labels and a hint from string resources. Changes are kept as
 * bits in one long under the object lock. executeBindings takes them, re-registers observers on
 * the current objects and updates only the views whose masks are hit.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateC;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ProfileDetailsBinding2 extends FilterFormBinding2 {

    /**
     * One include at the root fills slot 19, and VIEW_ID_MAP places id-only views in slots 20
     * through 48; slots 1 through 18 hold views found by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * These label views receive text only on a full refresh, from string resources passed through
     * Html.fromHtml.
     */
    private final TextView etAadharName;
    private final TextView tvAadhar;
    private final TextView tvCurrentCompensation;
    private final TextView tvEducationLevel;
    private final TextView tvHasPanQuestion;
    private final TextView tvHasWorked;
    private final TextView tvInterestGroup;
    private final TextView tvNationality;
    private final TextView tvNoticePeriod;
    private final TextView tvPanNumber;
    private final TextView tvTotalExperience;
    private final TextView tvWillingnessRelocate;
    private final TextView tvWillingnessTravel;
    /**
     * Slot 19, the layout_progress_bar_foreground include, which shows the view model's isLoading
     * value.
     */
    private final LoadingBinding progressForegroundBinding;

    private final FrameLayout rootLayout;

    /**
     * Bits 0x1 to 0x20 are observer slots 0 to 5 (0x8 being the screenState LiveData itself), 0x40
     * the presenter, 0x80 the view model and 0x100 a full refresh. invalidateAll in the
     * constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(49);
        INCLUDES.setIncludes(
                0,
                new String[]{"layout_progress_bar_foreground"},
                new int[]{19},
                new int[]{R.layout.layout_progress_bar_foreground});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvPreferences, 20);
        VIEW_ID_MAP.put(R.id.tvTotalExp, 21);
        VIEW_ID_MAP.put(R.id.tvCurrentCompensation, 22);
        VIEW_ID_MAP.put(R.id.spinnerEduLevel, 23);
        VIEW_ID_MAP.put(R.id.spinnerInterestGrp, 24);
        VIEW_ID_MAP.put(R.id.spinnerWillToRel, 25);
        VIEW_ID_MAP.put(R.id.tvWillToTrav, 26);
        VIEW_ID_MAP.put(R.id.spinnerNoticePeriod, 27);
        VIEW_ID_MAP.put(R.id.etNoticePeriod, 28);
        VIEW_ID_MAP.put(R.id.tvSkill, 29);
        VIEW_ID_MAP.put(R.id.tvNoSkillSelected, 30);
        VIEW_ID_MAP.put(R.id.tvSkillText, 31);
        VIEW_ID_MAP.put(R.id.llSkill, 32);
        VIEW_ID_MAP.put(R.id.applyAadharCard, 33);
        VIEW_ID_MAP.put(R.id.spinnerAadhar, 34);
        VIEW_ID_MAP.put(R.id.llAadhar, 35);
        VIEW_ID_MAP.put(R.id.etDigitalAadhar, 36);
        VIEW_ID_MAP.put(R.id.llPanCard, 37);
        VIEW_ID_MAP.put(R.id.applyPanCard, 38);
        VIEW_ID_MAP.put(R.id.spinnerPan, 39);
        VIEW_ID_MAP.put(R.id.llValidPAN, 40);
        VIEW_ID_MAP.put(R.id.spinnerNationality, 41);
        VIEW_ID_MAP.put(R.id.etNationality, 42);
        VIEW_ID_MAP.put(R.id.llWorkedBefore, 43);
        VIEW_ID_MAP.put(R.id.spinnerWorkedBefore, 44);
        VIEW_ID_MAP.put(R.id.etWorkedBefore, 45);
        VIEW_ID_MAP.put(R.id.llWorked, 46);
        VIEW_ID_MAP.put(R.id.cbDeclaration, 47);
        VIEW_ID_MAP.put(R.id.btnSave, 48);
    }

    public ProfileDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // 49 slots, matching the size given to the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, INCLUDES, VIEW_ID_MAP));
    }

    private ProfileDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observer slots onFieldChange handles, ids 0 through 5.
        super(
                bindingComponent,
                root,
                6,
                (TextView) bindings[33],
                (TextView) bindings[38],
                (Button) bindings[48],
                (CheckBox) bindings[47],
                (EditText) bindings[12],
                (TextView) bindings[10],
                (EditText) bindings[18],
                (TextView) bindings[36],
                (TextView) bindings[42],
                (TextView) bindings[28],
                (EditText) bindings[15],
                (EditText) bindings[45],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[37],
                (FlexboxLayout) bindings[32],
                (LinearLayout) bindings[40],
                (LinearLayout) bindings[46],
                (LinearLayout) bindings[43],
                (CustomSpinner) bindings[34],
                (CustomSpinner) bindings[23],
                (CustomSpinner) bindings[24],
                (CustomSpinner) bindings[41],
                (CustomSpinner) bindings[27],
                (CustomSpinner) bindings[39],
                (CustomSpinner) bindings[25],
                (CustomSpinner) bindings[44],
                (TextView) bindings[9],
                (TextView) bindings[22],
                (TextView) bindings[30],
                (TextView) bindings[20],
                (TextView) bindings[29],
                (TextView) bindings[31],
                (TextView) bindings[21],
                (TextView) bindings[26]);

        // These four superclass views receive the screen-state strings in executeBindings; their
        // binding tags are cleared once captured.
        this.searchInput.setTag(null);
        this.searchLabel.setTag(null);
        this.minPriceInput.setTag(null);
        this.maxPriceInput.setTag(null);

        this.etAadharName = (TextView) bindings[11];
        this.etAadharName.setTag(null);
        this.tvAadhar = (TextView) bindings[8];
        this.tvAadhar.setTag(null);
        this.tvCurrentCompensation = (TextView) bindings[2];
        this.tvCurrentCompensation.setTag(null);
        this.tvEducationLevel = (TextView) bindings[3];
        this.tvEducationLevel.setTag(null);

        this.tvHasPanQuestion = (TextView) bindings[13];
        this.tvHasPanQuestion.setTag(null);
        this.tvHasWorked = (TextView) bindings[17];
        this.tvHasWorked.setTag(null);

        this.tvInterestGroup = (TextView) bindings[4];
        this.tvInterestGroup.setTag(null);
        this.tvNationality = (TextView) bindings[16];
        this.tvNationality.setTag(null);
        this.tvNoticePeriod = (TextView) bindings[7];
        this.tvNoticePeriod.setTag(null);
        this.tvPanNumber = (TextView) bindings[14];
        this.tvPanNumber.setTag(null);
        this.tvTotalExperience = (TextView) bindings[1];
        this.tvTotalExperience.setTag(null);
        this.tvWillingnessRelocate = (TextView) bindings[5];
        this.tvWillingnessRelocate.setTag(null);
        this.tvWillingnessTravel = (TextView) bindings[6];
        this.tvWillingnessTravel.setTag(null);

        // resultCountText receives the aadhar_number string on a full refresh.
        this.resultCountText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressForegroundBinding = (LoadingBinding) bindings[19];
        this.setContainedBinding(this.progressForegroundBinding);
        this.setRootTag(root);
        // Starts with only 0x100, which every mask includes, so the first pass reads and registers
        // everything.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the owner too, or its own LiveData observers would receive no changes.
        this.progressForegroundBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 appears only in the loading mask 0x1a0, so a new view model re-reads isLoading
            // alone and leaves the text fields untouched.
            dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ScreenStateA presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x40 is in every screen-state mask, so a new presenter re-registers screenState and
            // all four field observers against the new objects and rewrites the four text fields.
            dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 aadharName, 1 panNumber, 2
        // aadharNumber, 3 the screenState LiveData, 4 workedBeforeDetails, 5 isLoading. A true
        // return lets the base binding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProfileLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeNameLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeNationalityLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeCompensationLiveData((MutableLiveData) object, fieldId);
            case 4:
                return onChangeNoticeLiveData((MutableLiveData) object, fieldId);
            case 5:
                return onChangeAadharLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfileLiveData(MutableLiveData ownerA, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets the bit; other ids
        // return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameLiveData(MutableLiveData ownerB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNationalityLiveData(MutableLiveData ownerB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCompensationLiveData(MutableLiveData ownerC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoticeLiveData(MutableLiveData ownerC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAadharLiveData(MutableLiveData ownerD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so bits set by observers during this
            // pass stay pending and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenStateA presenter = this.presenter;
        CandidateProfileViewModel viewModel = this.viewModel;

        String aadharName = null;
        String panNumber = null;
        String aadharNumber = null;
        String workedBeforeDetails = null;

        boolean isLoading = false;

        // 0x15f is the presenter bit, the full refresh and slots 0 to 4. Example: only panNumber
        // changes, setting 0x2; the outer block runs and re-registers screenState, then 0x149,
        // 0x14c and 0x158 miss and 0x14a hits, so only panNumber is read and only maxPriceInput is
        // written.
        if ((dirtyFlags & 0x15f) != 0) {
            LiveData screenStateLiveData = null;
            if (presenter != null) {
                screenStateLiveData = presenter.screenState;
            }
            // The outer screen state is registered before its fields are read, so replacing the
            // whole ScreenStateC also triggers a rebind.
            updateLiveDataRegistration(3, screenStateLiveData);

            // With a null presenter or a LiveData holding no value, screenState stays null, every
            // field registration receives null and detaches, and the four text views are set to
            // null.
            ScreenStateC screenState = null;
            if (screenStateLiveData != null) {
                screenState = (ScreenStateC) screenStateLiveData.getValue();
            }
            // 0x8 sits in all four field masks, so replacing the ScreenStateC re-reads and
            // re-registers every field.
            if ((dirtyFlags & 0x149) != 0) {
                LiveData aadharNameLiveData = null;
                if (screenState != null) {
                    aadharNameLiveData = screenState.aadharName;
                }
                // Registering on every pass moves the observer to the field of the current
                // ScreenStateC when the state object changes.
                updateLiveDataRegistration(0, aadharNameLiveData);
                if (aadharNameLiveData != null) {
                    aadharName = (String) aadharNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x14a) != 0) {
                LiveData panNumberLiveData = null;
                if (screenState != null) {
                    panNumberLiveData = screenState.panNumber;
                }
                updateLiveDataRegistration(1, panNumberLiveData);
                if (panNumberLiveData != null) {
                    panNumber = (String) panNumberLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x14c) != 0) {
                LiveData aadharNumberLiveData = null;
                if (screenState != null) {
                    aadharNumberLiveData = screenState.aadharNumber;
                }
                updateLiveDataRegistration(2, aadharNumberLiveData);
                if (aadharNumberLiveData != null) {
                    aadharNumber = (String) aadharNumberLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x158) != 0) {
                LiveData workedBeforeLiveData = null;
                if (screenState != null) {
                    workedBeforeLiveData = screenState.workedBeforeDetails;
                }
                // workedBeforeDetails uses slot 4, whose change sets 0x10, a bit only the 0x158
                // mask contains.
                updateLiveDataRegistration(4, workedBeforeLiveData);
                if (workedBeforeLiveData != null) {
                    workedBeforeDetails = (String) workedBeforeLiveData.getValue();
                }
            }
        }

        // 0x1a0 is the full refresh, the view-model bit and slot 5; presenter and screen-state
        // changes skip this block.
        if ((dirtyFlags & 0x1a0) != 0) {
            LiveData loadingLiveData = null;
            if (viewModel != null) {
                loadingLiveData = viewModel.isLoading;
            }
            updateLiveDataRegistration(5, loadingLiveData);

            // safeUnbox turns a null Boolean, from a null model, null LiveData or unset value,
            // into false.
            isLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x149) != 0) {
            // Each text view is written only when its own mask hits, so a change to one field
            // leaves the others as the user left them.
            TextViewBindingAdapter.setText(this.searchInput, aadharName);
        }
        if ((dirtyFlags & 0x14c) != 0) {
            TextViewBindingAdapter.setText(this.searchLabel, aadharNumber);
        }
        if ((dirtyFlags & 0x158) != 0) {
            TextViewBindingAdapter.setText(this.minPriceInput, workedBeforeDetails);
        }
        if ((dirtyFlags & 0x14a) != 0) {
            TextViewBindingAdapter.setText(this.maxPriceInput, panNumber);
        }

        // Static labels are only set on the first binding pass.
        if ((dirtyFlags & 0x100) != 0) {
            // Each label's string goes through Html.fromHtml so markup in the resource renders as
            // styled text; the calls run only on a full refresh.
            TextViewBindingAdapter.setText(this.tvAadhar, Html.fromHtml(this.tvAadhar.getResources()
                    .getString(R.string.aadhar)));

            // The Aadhaar name view gets a hint rather than text, so anything typed there is not
            // overwritten by a refresh.
            this.etAadharName.setHint(Html.fromHtml(this.etAadharName.getResources()
                    .getString(R.string.name_as_per_aadhar)));
            TextViewBindingAdapter.setText(this.tvCurrentCompensation, Html.fromHtml(this.tvCurrentCompensation.getResources()
                    .getString(R.string.current_compensation_annual_inr)));

            TextViewBindingAdapter.setText(this.tvEducationLevel, Html.fromHtml(this.tvEducationLevel.getResources()
                    .getString(R.string.education_level)));

            TextViewBindingAdapter.setText(this.tvHasPanQuestion, Html.fromHtml(this.tvHasPanQuestion.getResources()
                    .getString(R.string.do_you_have_a_pan)));
            TextViewBindingAdapter.setText(this.tvHasWorked, Html.fromHtml(this.tvHasWorked.getResources()
                    .getString(R.string.have_you_ever_worked)));

            TextViewBindingAdapter.setText(this.tvInterestGroup, Html.fromHtml(this.tvInterestGroup.getResources()
                    .getString(R.string.interest_group)));
            TextViewBindingAdapter.setText(this.tvNationality, Html.fromHtml(this.tvNationality.getResources()
                    .getString(R.string.nationality)));

            TextViewBindingAdapter.setText(this.tvNoticePeriod, Html.fromHtml(this.tvNoticePeriod.getResources()
                    .getString(R.string.notice_period)));
            TextViewBindingAdapter.setText(this.tvPanNumber, Html.fromHtml(this.tvPanNumber.getResources()
                    .getString(R.string.pan_number)));

            TextViewBindingAdapter.setText(this.tvTotalExperience, Html.fromHtml(this.tvTotalExperience.getResources()
                    .getString(R.string.total_experience_yy_mm)));
            TextViewBindingAdapter.setText(this.tvWillingnessRelocate, Html.fromHtml(this.tvWillingnessRelocate.getResources()
                    .getString(R.string.willingness_to_relocate)));

            TextViewBindingAdapter.setText(this.tvWillingnessTravel, Html.fromHtml(this.tvWillingnessTravel.getResources()
                    .getString(R.string.willingness_to_travel)));
            TextViewBindingAdapter.setText(this.resultCountText, Html.fromHtml(this.resultCountText.getResources()
                    .getString(R.string.aadhar_number)));

        }

        if ((dirtyFlags & 0x1a0) != 0) {
            // The include receives false whenever the model or its value is missing.
            this.progressForegroundBinding.setLoading(isLoading);
        }

        // The include runs after its value is set so the loading change appears in this same pass.
        ViewDataBinding.executeBindingsOn(this.progressForegroundBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then the include, which keeps its own pending
        // flags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressForegroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x100 is in every mask, so earlier bits add
            // nothing.
            this.dirtyFlags = 0x100;
        }
        this.progressForegroundBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ScreenStateA) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
