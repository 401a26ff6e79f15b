/*
 * Keeps the personal-details form in step with a profile model (ScreenStateA) and a view model
 * (CandidateProfileViewModel). Setters and LiveData callbacks only OR a bit into mDirtyFlags under
 * the lock and ask for a rebind. executeBindings later takes and clears all the bits at once,
 * re-reads just the values those bits reach, moves each LiveData observer onto the current source
 * and writes text into the matching views. Fourteen LiveData slots are watched: the details
 * holder, twelve string fields inside it and the view model's isLoading, which drives an included
 * loading layout kept in step through lifecycle owner, invalidation, pending checks and execution.
 */
package app.databinding;

import profile.edit.AdditionalInfoFragment;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ProfileDetails;
import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Binds the personal-details form to a ScreenStateA and a CandidateProfileViewModel. Each observed
 * source has one bit in mDirtyFlags: 0x1 title, 0x2 details, 0x4 firstName, 0x8 motherTongue, 0x10
 * bloodGroup, 0x20 maritalStatus, 0x40 stateModel.isLoading, 0x80 countryOfBirth, 0x100 religion,
 * 0x200 nationality, 0x400 country, 0x800 state, 0x1000 placeOfBirth, 0x2000 height, 0x4000
 * stateModel, 0x8000 profileModel and 0x10000 full rebind.
 */
public class PersonalDetailsBinding2 extends ProfileFormBinding3 {

  /**
   * Declares one included layout, the progress-bar foreground, which goes in slot 27 of the
   * 50-entry bindings array and is bound through LoadingBinding.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout mboundView0;

  /**
   * Binding of the included loading layout; owner, invalidation, pending state and execution are
   * all forwarded to it so it never lags the outer form.
   */
  private final LoadingBinding mboundView01;

  private final TextView mboundView1;

  /**
   * Bit meanings are listed in the class comment. The field is read and written only inside
   * synchronized(this), since callbacks and setters can add bits while executeBindings takes them.
   */
  private long mDirtyFlags = -1L;

  private final TextView mboundView10;

  private final TextView mboundView12;

  private final TextView mboundView13;

  private final TextView mboundView15;

  private final TextView mboundView16;

  private final TextView mboundView2;

  private final TextView mboundView22;

  private final TextView mboundView24;

  private final TextView mboundView3;

  private final TextView mboundView4;

  private final TextView mboundView5;

  private final TextView mboundView7;

  private final TextView mboundView8;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(50);
    sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground"}, new int[] {27}, new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
    // Views that have ids but no expressions fill slots 28 to 49; mapBindings finds them by id and
    // they are only handed to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerTitle, 28);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llNationality, 29);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerNationality, 30);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etNationality, 31);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerReligion, 32);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etCountry, 33);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etState, 34);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerIdmark, 35);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerIdmarkLocation, 36);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerMotherTongue, 37);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerBloodGrp, 38);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llPanCard, 39);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.applyPanCard, 40);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerPan, 41);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etPanCard, 42);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llValidPAN, 43);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerMaritalStatus, 44);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llMarriedSince, 45);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llSpouse, 46);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.checkUAN, 47);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llIdCard, 48);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 49);
  }

  public PersonalDetailsBinding2(final DataBindingComponent bindingComponent, final View root) {
    // The size 50 has to cover every slot: the tagged views 0 to 26, the include at 27 and the
    // id-only views up to 49.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
  }

  private PersonalDetailsBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 14 is the number of local observed slots and matches ids 0 to 13 in onFieldChange. The
    // views follow the superclass constructor's parameter order, not slot order.
    super(bindingComponent, root, 14
        , (TextView) bindings[40]
        , (Button) bindings[49]
        , (TextView) bindings[47]
        , (TextView) bindings[33]
        , (EditText) bindings[23]
        , (EditText) bindings[9]
        , (EditText) bindings[25]
        , (EditText) bindings[31]
        , (EditText) bindings[42]
        , (EditText) bindings[14]
        , (EditText) bindings[6]
        , (EditText) bindings[26]
        , (EditText) bindings[21]
        , (EditText) bindings[19]
        , (EditText) bindings[18]
        , (TextView) bindings[34]
        , (EditText) bindings[20]
        , (EditText) bindings[11]
        , (LinearLayout) bindings[48]
        , (LinearLayout) bindings[45]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[39]
        , (LinearLayout) bindings[46]
        , (LinearLayout) bindings[43]
        , (CustomSpinner) bindings[38]
        , (CustomSpinner) bindings[35]
        , (CustomSpinner) bindings[36]
        , (CustomSpinner) bindings[44]
        , (CustomSpinner) bindings[37]
        , (CustomSpinner) bindings[30]
        , (CustomSpinner) bindings[41]
        , (CustomSpinner) bindings[32]
        , (CustomSpinner) bindings[28]
        , (TextView) bindings[17]
        );
    // mapBindings has already found these views through their tags, so the tags are cleared.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    this.sixthInput.setTag(null);
    this.seventhInput.setTag(null);
    this.eighthInput.setTag(null);
    this.ninthInput.setTag(null);
    this.tenthInput.setTag(null);
    this.eleventhInput.setTag(null);
    this.twelfthInput.setTag(null);
    this.thirteenthInput.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView22 = (TextView) bindings[22];
    this.mboundView22.setTag(null);
    this.mboundView24 = (TextView) bindings[24];
    this.mboundView24.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    // Slot 0 is the root FrameLayout.
    this.mboundView0 = ((FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    // Registering the include as contained routes its rebind requests through this binding.
    this.mboundView01 = (LoadingBinding) bindings[27];
    setContainedBinding(mboundView01);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.fourthLabel.setTag(null);
    setRootTag(root);
    // Starting with the full-rebind bit set makes the first executeBindings fill every view and
    // register every LiveData.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // The included binding observes LiveData as well, so it is given the same owner and its
    // observers follow the same lifecycle.
    mboundView01.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the include counts as pending here, because executeBindings flushes it
    // at the end.
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // bit 16 requests a full rebind
    synchronized(this) {
        mDirtyFlags = 0x10000L;
    }
    // Invalidating the include too means a full rebind cannot leave the loading view stale.
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _innerErasureObject, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each case
    // sets that slot's dirty bit, and an unknown slot returns false so no rebind follows.
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((MutableLiveData) _innerErasureObject, fieldId);
        case 1 :
            return onChangeDetailsViewModel((MutableLiveData) _innerErasureObject, fieldId);
        case 2 :
            return onChangeFirstName((MutableLiveData) _innerErasureObject, fieldId);
        case 3 :
            return onChangeMotherTongue((MutableLiveData) _innerErasureObject, fieldId);
        case 4 :
            return onChangeBloodGroup((MutableLiveData) _innerErasureObject, fieldId);
        case 5 :
            return onChangeMaritalStatus((MutableLiveData) _innerErasureObject, fieldId);
        case 6 :
            return onChangeEducationFlag((MutableLiveData) _innerErasureObject, fieldId);
        case 7 :
            return onChangeCountryOfBirth((MutableLiveData) _innerErasureObject, fieldId);
        case 8 :
            return onChangeReligion((MutableLiveData) _innerErasureObject, fieldId);
        case 9 :
            return onChangeNationality((MutableLiveData) _innerErasureObject, fieldId);
        case 10 :
            return onChangeCountry((MutableLiveData) _innerErasureObject, fieldId);
        case 11 :
            return onChangeState((MutableLiveData) _innerErasureObject, fieldId);
        case 12 :
            return onChangePlaceOfBirth((MutableLiveData) _innerErasureObject, fieldId);
        case 13 :
            return onChangeHeight((MutableLiveData) _innerErasureObject, fieldId);
    }
    return false;
  }

  /**
   * Handles slot 1, the details holder. Bit 0x2 is part of every per-field mask in
   * executeBindings, so a new ProfileDetails value makes all twelve fields be re-read and their
   * LiveData re-registered. As in every handler here, only fieldId 0 sets the bit; any other id
   * returns false.
   */
  private boolean onChangeDetailsViewModel(MutableLiveData DetailsViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountryOfBirth(MutableLiveData CountryOfBirth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(MutableLiveData Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBloodGroup(MutableLiveData BloodGroup, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMaritalStatus(MutableLiveData MaritalStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMotherTongue(MutableLiveData MotherTongue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePlaceOfBirth(MutableLiveData PlaceOfBirth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstName(MutableLiveData FirstName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountry(MutableLiveData Country, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNationality(MutableLiveData Nationality, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeight(MutableLiveData Height, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReligion(MutableLiveData Religion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeState(MutableLiveData State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 is registered to stateModel.isLoading in executeBindings, so it is that value's changes
   * that arrive here. They set 0x40, a bit that only the loading mask 0x14040 tests.
   */
  private boolean onChangeEducationFlag(MutableLiveData EducationFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setProfileModel(ScreenStateA profileModel) {
    // The field is stored before the bit is set. 0x8000 is in the outer details mask 0x1BFBF and
    // in every per-field mask, so a new profile model re-reads details and all fields.
    this.mProfileModel = profileModel;
    synchronized(this) {
      mDirtyFlags |= 0x8000L;
    }
    // Listeners on this binding are notified first; requestRebind then only schedules
    // executeBindings and does not run it here.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setStateModel(CandidateProfileViewModel stateModel) {
    // Bit 0x4000 is tested only by the loading mask 0x14040, so a new view model refreshes just
    // the loading indicator.
    this.mStateModel = stateModel;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step, so a bit set by a callback while the
      // rest of this method runs starts a fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean stateModelIsLoadingValue = false;
    java.lang.String titleValue = null;
    java.lang.String firstNameValue = null;
    java.lang.String motherTongueValue = null;
    java.lang.String bloodGroupValue = null;
    java.lang.String maritalStatusValue = null;
    java.lang.String countryOfBirthValue = null;
    java.lang.String religionValue = null;
    java.lang.String nationalityValue = null;
    java.lang.String countryValue = null;
    java.lang.String stateValue = null;
    java.lang.String placeOfBirthValue = null;
    java.lang.String heightValue = null;
    // Both variables are read once into locals, so the whole pass works on the same pair even if a
    // setter runs meanwhile.
    CandidateProfileViewModel stateModel = mStateModel;
    ScreenStateA profileModel = mProfileModel;

    // 0x14040 covers the full rebind, stateModel and slot 6. For example, dirtyFlags 0x4000 gives
    // flag 0x4000, and only the loading block and setLoading run.
    long flag = dirtyFlags & 0x14040L;

    if (flag != 0) {
        LiveData<java.lang.Boolean> stateModelIsLoading = null;
        if (stateModel != null) {
            stateModelIsLoading = stateModel.isLoading;
        }
        // Re-registering slot 6 moves the observer onto the current view model's LiveData; a null
        // stateModel passes null for that slot.
        updateLiveDataRegistration(6, stateModelIsLoading);

        java.lang.Boolean stateModelIsLoadingGetValue = null;
        if (stateModelIsLoading != null) {
            stateModelIsLoadingGetValue = stateModelIsLoading.getValue();
        }
        // safeUnbox turns a null value into false, so no loader is shown until a true value
        // arrives.
        stateModelIsLoadingValue = ViewDataBinding.safeUnbox(stateModelIsLoadingGetValue);
    }

    // 0x1BFBF is every bit except 0x40 and 0x4000, so loading-only changes skip this block. For
    // example, height alone sets 0x2000: 0x2000 & 0x1BFBF is nonzero, so details is read, only the
    // 0x1A002 block matches and only tenthInput is written.
    if ((dirtyFlags & 0x1BFBFL) != 0) {
        LiveData<ProfileDetails> profileModelDetails = null;
        if (profileModel != null) {
            profileModelDetails = profileModel.details;
        }
        // Slot 1 is re-registered on each pass through here, so the observer follows whichever
        // details LiveData the current profile model holds.
        updateLiveDataRegistration(1, profileModelDetails);

        // A null profile model, null details LiveData or unset value leaves this null. Every field
        // value below then stays null and is written to its view as null.
        ProfileDetails detailsViewModelGetValue = null;
        if (profileModelDetails != null) {
            detailsViewModelGetValue = profileModelDetails.getValue();
        }

        // Each nested block tests the full rebind, profile model, details and its own bit. The
        // field's LiveData is taken from the current ProfileDetails, so replacing details moves
        // every nested registration.
        if ((dirtyFlags & 0x18003L) != 0) {
                    LiveData<java.lang.String> detailsViewModelTitle = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelTitle = detailsViewModelGetValue.title;
                    }
                    updateLiveDataRegistration(0, detailsViewModelTitle);

                    if (detailsViewModelTitle != null) {
                        titleValue = detailsViewModelTitle.getValue();
                    }
        }

        if ((dirtyFlags & 0x18006L) != 0) {
                    LiveData<java.lang.String> detailsViewModelFirstName = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelFirstName = detailsViewModelGetValue.firstName;
                    }
                    updateLiveDataRegistration(2, detailsViewModelFirstName);

                    if (detailsViewModelFirstName != null) {
                        firstNameValue = detailsViewModelFirstName.getValue();
                    }
        }

        if ((dirtyFlags & 0x1800AL) != 0) {
                    LiveData<java.lang.String> detailsViewModelMotherTongue = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelMotherTongue = detailsViewModelGetValue.motherTongue;
                    }
                    updateLiveDataRegistration(3, detailsViewModelMotherTongue);

                    if (detailsViewModelMotherTongue != null) {
                        motherTongueValue = detailsViewModelMotherTongue.getValue();
                    }
        }

        if ((dirtyFlags & 0x18012L) != 0) {
                    LiveData<java.lang.String> detailsViewModelBloodGroup = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelBloodGroup = detailsViewModelGetValue.bloodGroup;
                    }
                    updateLiveDataRegistration(4, detailsViewModelBloodGroup);

                    if (detailsViewModelBloodGroup != null) {
                        bloodGroupValue = detailsViewModelBloodGroup.getValue();
                    }
        }

        if ((dirtyFlags & 0x18022L) != 0) {
                    LiveData<java.lang.String> detailsViewModelMaritalStatus = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelMaritalStatus = detailsViewModelGetValue.maritalStatus;
                    }
                    updateLiveDataRegistration(5, detailsViewModelMaritalStatus);

                    if (detailsViewModelMaritalStatus != null) {
                        maritalStatusValue = detailsViewModelMaritalStatus.getValue();
                    }
        }

        if ((dirtyFlags & 0x18082L) != 0) {
                    LiveData<java.lang.String> detailsViewModelCountryOfBirth = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelCountryOfBirth = detailsViewModelGetValue.countryOfBirth;
                    }
                    updateLiveDataRegistration(7, detailsViewModelCountryOfBirth);

                    if (detailsViewModelCountryOfBirth != null) {
                        countryOfBirthValue = detailsViewModelCountryOfBirth.getValue();
                    }
        }

        if ((dirtyFlags & 0x18102L) != 0) {
                    LiveData<java.lang.String> detailsViewModelReligion = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelReligion = detailsViewModelGetValue.religion;
                    }
                    updateLiveDataRegistration(8, detailsViewModelReligion);

                    if (detailsViewModelReligion != null) {
                        religionValue = detailsViewModelReligion.getValue();
                    }
        }

        if ((dirtyFlags & 0x18202L) != 0) {
                    LiveData<java.lang.String> detailsViewModelNationality = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelNationality = detailsViewModelGetValue.nationality;
                    }
                    updateLiveDataRegistration(9, detailsViewModelNationality);

                    if (detailsViewModelNationality != null) {
                        nationalityValue = detailsViewModelNationality.getValue();
                    }
        }

        if ((dirtyFlags & 0x18402L) != 0) {
                    LiveData<java.lang.String> detailsViewModelCountry = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelCountry = detailsViewModelGetValue.country;
                    }
                    updateLiveDataRegistration(10, detailsViewModelCountry);

                    if (detailsViewModelCountry != null) {
                        countryValue = detailsViewModelCountry.getValue();
                    }
        }

        if ((dirtyFlags & 0x18802L) != 0) {
                    LiveData<java.lang.String> detailsViewModelState = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelState = detailsViewModelGetValue.state;
                    }
                    updateLiveDataRegistration(11, detailsViewModelState);

                    if (detailsViewModelState != null) {
                        stateValue = detailsViewModelState.getValue();
                    }
        }

        // Place of birth uses mask 0x19002, which is the same mask that later writes it into
        // fifthInput.
        if ((dirtyFlags & 0x19002L) != 0) {
                    LiveData<java.lang.String> detailsViewModelPlaceOfBirth = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelPlaceOfBirth = detailsViewModelGetValue.placeOfBirth;
                    }
                    updateLiveDataRegistration(12, detailsViewModelPlaceOfBirth);

                    if (detailsViewModelPlaceOfBirth != null) {
                        placeOfBirthValue = detailsViewModelPlaceOfBirth.getValue();
                    }
        }

        if ((dirtyFlags & 0x1A002L) != 0) {
                    LiveData<java.lang.String> detailsViewModelHeight = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelHeight = detailsViewModelGetValue.height;
                    }
                    updateLiveDataRegistration(13, detailsViewModelHeight);

                    if (detailsViewModelHeight != null) {
                        heightValue = detailsViewModelHeight.getValue();
                    }
        }
    }
    // Each view is written under the same mask that read its value, so a value left null because
    // its block was skipped is never written. The pairing follows the masks, not the view names:
    // blood group goes to firstInput and title goes to secondInput.
    if ((dirtyFlags & 0x18012L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, bloodGroupValue);
    }
    if ((dirtyFlags & 0x18003L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, titleValue);
    }
    if ((dirtyFlags & 0x18022L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, maritalStatusValue);
    }
    if ((dirtyFlags & 0x19002L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthInput, placeOfBirthValue);
    }
    if ((dirtyFlags & 0x18006L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhInput, firstNameValue);
    }
    if ((dirtyFlags & 0x18082L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighthInput, countryOfBirthValue);
    }
    if ((dirtyFlags & 0x18402L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ninthInput, countryValue);
    }
    if ((dirtyFlags & 0x1A002L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenthInput, heightValue);
    }
    if ((dirtyFlags & 0x18202L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eleventhInput, nationalityValue);
    }
    if ((dirtyFlags & 0x18102L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twelfthInput, religionValue);
    }
    if ((dirtyFlags & 0x18802L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirteenthInput, stateValue);
    }
    // Reuses flag, so the loading state is pushed only when it was recomputed above.
    if (flag != 0) {
        this.mboundView01.setLoading(stateModelIsLoadingValue);
    }
    // These labels depend on no variable, so they are set only on a full rebind.
    if ((dirtyFlags & 0x10000L) != 0) {
        // static labels are rendered from HTML-formatted string resources
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Html.fromHtml(this.mboundView1.getResources().getString(com.vallelia.velbeno.R.string.title)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, Html.fromHtml(this.mboundView10.getResources().getString(com.vallelia.velbeno.R.string.weight_kg)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, Html.fromHtml(this.mboundView12.getResources().getString(com.vallelia.velbeno.R.string.mother_tongue)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, Html.fromHtml(this.mboundView13.getResources().getString(com.vallelia.velbeno.R.string.blood_group)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, Html.fromHtml(this.mboundView15.getResources().getString(com.vallelia.velbeno.R.string.marital_status)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, Html.fromHtml(this.mboundView16.getResources().getString(com.vallelia.velbeno.R.string.married_since_date)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(com.vallelia.velbeno.R.string.religion)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, Html.fromHtml(this.mboundView22.getResources().getString(com.vallelia.velbeno.R.string.first_name_f)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, Html.fromHtml(this.mboundView24.getResources().getString(com.vallelia.velbeno.R.string.last_name_f)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, Html.fromHtml(this.mboundView3.getResources().getString(com.vallelia.velbeno.R.string.country_of_birth)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, Html.fromHtml(this.mboundView4.getResources().getString(com.vallelia.velbeno.R.string.state_of_birth)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, Html.fromHtml(this.mboundView5.getResources().getString(com.vallelia.velbeno.R.string.place_of_birth)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, Html.fromHtml(this.mboundView7.getResources().getString(com.vallelia.velbeno.R.string.identification_mark)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, Html.fromHtml(this.mboundView8.getResources().getString(com.vallelia.velbeno.R.string.height_cms)));
    }
    // Mother tongue is written into fourthLabel under its 0x1800A mask.
    if ((dirtyFlags & 0x1800AL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, motherTongueValue);
    }
    // Runs the include's pending work now, so the loading state set above is applied in this same
    // pass.
    ViewDataBinding.executeBindingsOn(mboundView01);
  }

    @Override
    public void setHandler(AdditionalInfoFragment Handler) {
        // The handler is only stored. No dirty bit or rebind follows, and executeBindings does not
        // read it.
        this.mHandler = Handler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id is routed to its typed setter; a non-null object of the wrong type makes
        // the cast throw ClassCastException.
        if (BR.handler == variableId) {
            setHandler((AdditionalInfoFragment) variable);
        } else if (BR.profileModel == variableId) {
            setProfileModel((ScreenStateA) variable);
        } else if (BR.stateModel == variableId) {
            setStateModel((CandidateProfileViewModel) variable);
        } else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
