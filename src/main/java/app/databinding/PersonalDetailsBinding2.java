package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;

import app.candidate.data.ProfileDetails;
import app.candidate.data.ProfileModel;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

/**
 * Binds the personal-details form to a ProfileModel and a CandidateProfileViewModel. Each observed
 * source has one bit in mDirtyFlags: 0x1 title, 0x2 details, 0x4 firstName, 0x8 motherTongue, 0x10
 * bloodGroup, 0x20 maritalStatus, 0x40 stateModel.isLoading, 0x80 countryOfBirth, 0x100 religion,
 * 0x200 nationality, 0x400 country, 0x800 state, 0x1000 placeOfBirth, 0x2000 height, 0x4000
 * stateModel, 0x8000 profileModel and 0x10000 full rebind.
 */
public class PersonalDetailsBinding2 extends ProfileFormBinding3 {

  private static final ViewDataBinding.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout mboundView0;

  private final LoadingBinding mboundView01;

  private final TextView mboundView1;

  /**
   * Every bit is set until the constructor's call to s() narrows the flags to the full-rebind bit
   * alone.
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
    // The slot count of 50 must equal the count passed at construction. Slot 27 holds the included
    // loading layout, and slots 28 to 49 hold the id-only views listed below.
    sIncludes = new ViewDataBinding.i_2(50);
    sIncludes.a(0, new String[] {"layout_progress_bar_foreground"}, new int[] {27}, new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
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

  public PersonalDetailsBinding2(final f_2 bindingComponent, final View root) {
    this(bindingComponent, root, v(bindingComponent, root, 50, sIncludes, sViewsWithIds));
  }

  private PersonalDetailsBinding2(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
    // The value 14 is the number of observed slots, 0 to 13, that w() dispatches on. Every
    // bindings index here must agree with the slot numbers registered in the static block.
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
    this.etNationality.setTag(null);
    this.etTitle.setTag(null);
    this.fieldCountryOfBirth.setTag(null);
    this.fieldReligion.setTag(null);
    this.firstName.setTag(null);
    this.countryOfBirth.setTag(null);
    this.country.setTag(null);
    this.height.setTag(null);
    this.fieldNationality.setTag(null);
    this.religion.setTag(null);
    this.state.setTag(null);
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
    this.mboundView0 = ((FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    // Slot 27 is the included loading layout, so it is kept as its own binding rather than as a
    // plain view.
    this.mboundView01 = (LoadingBinding) bindings[27];
    C(mboundView01);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.nationality.setTag(null);
    // s() runs last so that the first bind pass finds every view field already assigned.
    F(root);
    s();
  }

  @Override
  public void E(m_2 owner) {
    // The include gets the same lifecycle owner as this binding, so its observations follow the
    // same lifecycle.
    super.E(owner);
    mboundView01.E(owner);
  }

  @Override
  public boolean r() {
    // Work is pending if this binding has dirty bits or the include reports pending work. The
    // include is checked outside the lock.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView01.r()) {
        return true;
    }
    return false;
  }

  @Override
  public void s() {
    // bit 16 requests a full rebind
    synchronized(this) {
        // Plain assignment replaces any partial bits. 0x10000 is part of every mask in i(), so it
        // forces every read and every write.
        mDirtyFlags = 0x10000L;
    }
    // The include is invalidated as well, so a full rebind also refreshes the loading layout.
    mboundView01.s();
    A();
  }

  @Override
  protected boolean w(int localFieldId, Object _innerErasureObject, int localFieldId2) {
    // Slot numbers match the first argument of each J(...) call in i(). i() registers slot 6 for
    // stateModel.isLoading.
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((r_2) _innerErasureObject, localFieldId2);
        case 1 :
            return onChangeDetailsViewModel((r_2) _innerErasureObject, localFieldId2);
        case 2 :
            return onChangeFirstName((r_2) _innerErasureObject, localFieldId2);
        case 3 :
            return onChangeMotherTongue((r_2) _innerErasureObject, localFieldId2);
        case 4 :
            return onChangeBloodGroup((r_2) _innerErasureObject, localFieldId2);
        case 5 :
            return onChangeMaritalStatus((r_2) _innerErasureObject, localFieldId2);
        case 6 :
            return onChangeEducationFlag((r_2) _innerErasureObject, localFieldId2);
        case 7 :
            return onChangeCountryOfBirth((r_2) _innerErasureObject, localFieldId2);
        case 8 :
            return onChangeReligion((r_2) _innerErasureObject, localFieldId2);
        case 9 :
            return onChangeNationality((r_2) _innerErasureObject, localFieldId2);
        case 10 :
            return onChangeCountry((r_2) _innerErasureObject, localFieldId2);
        case 11 :
            return onChangeState((r_2) _innerErasureObject, localFieldId2);
        case 12 :
            return onChangePlaceOfBirth((r_2) _innerErasureObject, localFieldId2);
        case 13 :
            return onChangeHeight((r_2) _innerErasureObject, localFieldId2);
    }
    // An unknown slot reports no change and leaves the flags untouched.
    return false;
  }

  /**
   * Each handler marks its bit only for fieldId 0. Any other fieldId returns false and requests no
   * rebind.
   */
  private boolean onChangeDetailsViewModel(r_2 DetailsViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountryOfBirth(r_2 CountryOfBirth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(r_2 Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBloodGroup(r_2 BloodGroup, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMaritalStatus(r_2 MaritalStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMotherTongue(r_2 MotherTongue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePlaceOfBirth(r_2 PlaceOfBirth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstName(r_2 FirstName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountry(r_2 Country, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNationality(r_2 Nationality, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeight(r_2 Height, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReligion(r_2 Religion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeState(r_2 State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEducationFlag(r_2 EducationFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setProfileModel(ProfileModel profileModel) {
    this.mProfileModel = profileModel;
    synchronized(this) {
      // 0x8000 is in the outer details mask and in every per-field mask, so a new model re-reads
      // every details field.
      mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(1);
    super.A();
  }

  @Override
  public void setStateModel(CandidateProfileViewModel stateModel) {
    this.mStateModel = stateModel;
    synchronized(this) {
      // 0x4000 appears only in the 0x14040 mask, so a new stateModel refreshes the loading
      // indicator and nothing else.
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(29);
    super.A();
  }

  @Override
  protected void i() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under one lock. A change that arrives during this pass sets
    // its bit again and is handled on the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A value stays false or null when its read block is skipped. Each write below is guarded by
    // the same mask as its read, so a skipped value is never written. A null is still written when
    // the details or the field's LiveData is null, and that empties the view.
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
    CandidateProfileViewModel stateModel = mStateModel;
    ProfileModel profileModel = mProfileModel;

    // 0x14040 combines full rebind, stateModel and isLoading. For example, setStateModel alone
    // leaves flag equal to 0x4000. The value is kept because the loading write further down reuses
    // it.
    long flag = dirtyFlags & 0x14040L;

    if (flag != 0) {
        LiveData<java.lang.Boolean> stateModelIsLoading = null;
        if (stateModel != null) {
            stateModelIsLoading = stateModel.isLoading;
        }
        J(6, stateModelIsLoading);

        java.lang.Boolean stateModelIsLoadingGetValue = null;
        if (stateModelIsLoading != null) {
            stateModelIsLoadingGetValue = stateModelIsLoading.f();
        }
        stateModelIsLoadingValue = ViewDataBinding.B(stateModelIsLoadingGetValue);
    }

    // 0x1BFBF is every bit except 0x40 and 0x4000. Loading or stateModel changes on their own
    // therefore skip all details reads.
    if ((dirtyFlags & 0x1BFBFL) != 0) {
        LiveData<ProfileDetails> profileModelDetails = null;
        if (profileModel != null) {
            profileModelDetails = profileModel.details;
        }
        J(1, profileModelDetails);

        ProfileDetails detailsViewModelGetValue = null;
        if (profileModelDetails != null) {
            detailsViewModelGetValue = profileModelDetails.f();
        }

        // Each per-field mask is 0x18002 (full rebind, profileModel and details) plus that field's
        // own bit. Here 0x18003 adds title's 0x1. Swapping the ProfileDetails object therefore
        // re-reads every field, while a single field change reads only that field.
        if ((dirtyFlags & 0x18003L) != 0) {
                    LiveData<java.lang.String> detailsViewModelTitle = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelTitle = detailsViewModelGetValue.title;
                    }
                    J(0, detailsViewModelTitle);

                    if (detailsViewModelTitle != null) {
                        titleValue = detailsViewModelTitle.f();
                    }
        }

        if ((dirtyFlags & 0x18006L) != 0) {
                    LiveData<java.lang.String> detailsViewModelFirstName = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelFirstName = detailsViewModelGetValue.firstName;
                    }
                    J(2, detailsViewModelFirstName);

                    if (detailsViewModelFirstName != null) {
                        firstNameValue = detailsViewModelFirstName.f();
                    }
        }

        if ((dirtyFlags & 0x1800AL) != 0) {
                    LiveData<java.lang.String> detailsViewModelMotherTongue = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelMotherTongue = detailsViewModelGetValue.motherTongue;
                    }
                    J(3, detailsViewModelMotherTongue);

                    if (detailsViewModelMotherTongue != null) {
                        motherTongueValue = detailsViewModelMotherTongue.f();
                    }
        }

        if ((dirtyFlags & 0x18012L) != 0) {
                    LiveData<java.lang.String> detailsViewModelBloodGroup = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelBloodGroup = detailsViewModelGetValue.bloodGroup;
                    }
                    J(4, detailsViewModelBloodGroup);

                    if (detailsViewModelBloodGroup != null) {
                        bloodGroupValue = detailsViewModelBloodGroup.f();
                    }
        }

        if ((dirtyFlags & 0x18022L) != 0) {
                    LiveData<java.lang.String> detailsViewModelMaritalStatus = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelMaritalStatus = detailsViewModelGetValue.maritalStatus;
                    }
                    J(5, detailsViewModelMaritalStatus);

                    if (detailsViewModelMaritalStatus != null) {
                        maritalStatusValue = detailsViewModelMaritalStatus.f();
                    }
        }

        if ((dirtyFlags & 0x18082L) != 0) {
                    LiveData<java.lang.String> detailsViewModelCountryOfBirth = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelCountryOfBirth = detailsViewModelGetValue.countryOfBirth;
                    }
                    J(7, detailsViewModelCountryOfBirth);

                    if (detailsViewModelCountryOfBirth != null) {
                        countryOfBirthValue = detailsViewModelCountryOfBirth.f();
                    }
        }

        if ((dirtyFlags & 0x18102L) != 0) {
                    LiveData<java.lang.String> detailsViewModelReligion = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelReligion = detailsViewModelGetValue.religion;
                    }
                    J(8, detailsViewModelReligion);

                    if (detailsViewModelReligion != null) {
                        religionValue = detailsViewModelReligion.f();
                    }
        }

        if ((dirtyFlags & 0x18202L) != 0) {
                    LiveData<java.lang.String> detailsViewModelNationality = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelNationality = detailsViewModelGetValue.nationality;
                    }
                    J(9, detailsViewModelNationality);

                    if (detailsViewModelNationality != null) {
                        nationalityValue = detailsViewModelNationality.f();
                    }
        }

        if ((dirtyFlags & 0x18402L) != 0) {
                    LiveData<java.lang.String> detailsViewModelCountry = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelCountry = detailsViewModelGetValue.country;
                    }
                    J(10, detailsViewModelCountry);

                    if (detailsViewModelCountry != null) {
                        countryValue = detailsViewModelCountry.f();
                    }
        }

        if ((dirtyFlags & 0x18802L) != 0) {
                    LiveData<java.lang.String> detailsViewModelState = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelState = detailsViewModelGetValue.state;
                    }
                    J(11, detailsViewModelState);

                    if (detailsViewModelState != null) {
                        stateValue = detailsViewModelState.f();
                    }
        }

        if ((dirtyFlags & 0x19002L) != 0) {
                    LiveData<java.lang.String> detailsViewModelPlaceOfBirth = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelPlaceOfBirth = detailsViewModelGetValue.placeOfBirth;
                    }
                    J(12, detailsViewModelPlaceOfBirth);

                    if (detailsViewModelPlaceOfBirth != null) {
                        placeOfBirthValue = detailsViewModelPlaceOfBirth.f();
                    }
        }

        if ((dirtyFlags & 0x1A002L) != 0) {
                    LiveData<java.lang.String> detailsViewModelHeight = null;
                    if (detailsViewModelGetValue != null) {
                        detailsViewModelHeight = detailsViewModelGetValue.height;
                    }
                    J(13, detailsViewModelHeight);

                    if (detailsViewModelHeight != null) {
                        heightValue = detailsViewModelHeight.f();
                    }
        }
    }
    // Each write uses exactly the mask of the block that produced its value. Keep the two in step
    // when changing either one.
    if ((dirtyFlags & 0x18012L) != 0) {
        c0.d_2.c(this.etNationality, bloodGroupValue);
    }
    if ((dirtyFlags & 0x18003L) != 0) {
        c0.d_2.c(this.etTitle, titleValue);
    }
    if ((dirtyFlags & 0x18022L) != 0) {
        c0.d_2.c(this.fieldCountryOfBirth, maritalStatusValue);
    }
    if ((dirtyFlags & 0x19002L) != 0) {
        c0.d_2.c(this.fieldReligion, placeOfBirthValue);
    }
    if ((dirtyFlags & 0x18006L) != 0) {
        c0.d_2.c(this.firstName, firstNameValue);
    }
    if ((dirtyFlags & 0x18082L) != 0) {
        c0.d_2.c(this.countryOfBirth, countryOfBirthValue);
    }
    if ((dirtyFlags & 0x18402L) != 0) {
        c0.d_2.c(this.country, countryValue);
    }
    if ((dirtyFlags & 0x1A002L) != 0) {
        c0.d_2.c(this.height, heightValue);
    }
    if ((dirtyFlags & 0x18202L) != 0) {
        c0.d_2.c(this.fieldNationality, nationalityValue);
    }
    if ((dirtyFlags & 0x18102L) != 0) {
        c0.d_2.c(this.religion, religionValue);
    }
    if ((dirtyFlags & 0x18802L) != 0) {
        c0.d_2.c(this.state, stateValue);
    }
    if (flag != 0) {
        this.mboundView01.setLoading(stateModelIsLoadingValue);
    }
    // The labels depend on no model, so they are set only on a full rebind.
    if ((dirtyFlags & 0x10000L) != 0) {
        // static labels are rendered from HTML-formatted string resources
        c0.d_2.c(this.mboundView1, Html.fromHtml(this.mboundView1.getResources().getString(com.vallelia.velbeno.R.string.title)));
        c0.d_2.c(this.mboundView10, Html.fromHtml(this.mboundView10.getResources().getString(com.vallelia.velbeno.R.string.weight_kg)));
        c0.d_2.c(this.mboundView12, Html.fromHtml(this.mboundView12.getResources().getString(com.vallelia.velbeno.R.string.mother_tongue)));
        c0.d_2.c(this.mboundView13, Html.fromHtml(this.mboundView13.getResources().getString(com.vallelia.velbeno.R.string.blood_group)));
        c0.d_2.c(this.mboundView15, Html.fromHtml(this.mboundView15.getResources().getString(com.vallelia.velbeno.R.string.marital_status)));
        c0.d_2.c(this.mboundView16, Html.fromHtml(this.mboundView16.getResources().getString(com.vallelia.velbeno.R.string.married_since_date)));
        c0.d_2.c(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(com.vallelia.velbeno.R.string.religion)));
        c0.d_2.c(this.mboundView22, Html.fromHtml(this.mboundView22.getResources().getString(com.vallelia.velbeno.R.string.first_name_f)));
        c0.d_2.c(this.mboundView24, Html.fromHtml(this.mboundView24.getResources().getString(com.vallelia.velbeno.R.string.last_name_f)));
        c0.d_2.c(this.mboundView3, Html.fromHtml(this.mboundView3.getResources().getString(com.vallelia.velbeno.R.string.country_of_birth)));
        c0.d_2.c(this.mboundView4, Html.fromHtml(this.mboundView4.getResources().getString(com.vallelia.velbeno.R.string.state_of_birth)));
        c0.d_2.c(this.mboundView5, Html.fromHtml(this.mboundView5.getResources().getString(com.vallelia.velbeno.R.string.place_of_birth)));
        c0.d_2.c(this.mboundView7, Html.fromHtml(this.mboundView7.getResources().getString(com.vallelia.velbeno.R.string.identification_mark)));
        c0.d_2.c(this.mboundView8, Html.fromHtml(this.mboundView8.getResources().getString(com.vallelia.velbeno.R.string.height_cms)));
    }
    if ((dirtyFlags & 0x1800AL) != 0) {
        c0.d_2.c(this.nationality, motherTongueValue);
    }
    ViewDataBinding.k(mboundView01);
  }
}
