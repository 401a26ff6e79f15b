/*
 * Binds a LiveDataHolder and a CandidateViewModel onto a profile form, using one bit per source in
 * mDirtyFlags. Each setter or observed LiveData change sets its bit, and executeBindings tests the
 * bits against masks so it re-reads and rewrites only the affected views. Six holder fields feed
 * six views. liveData04 and liveData03 also take typed text back through two
 * InverseBindingListeners. The view model's subtitle and isLoading go to the two included layouts.
 * The fixed labels are rendered from HTML string resources only on a full invalidation, and
 * LiveData is observed only after a lifecycle owner is set.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.LiveDataHolder;
import app.viewmodel.CandidateViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;

/**
 * Profile form binding. It reads country, state, city, dob, resume and about from the
 * LiveDataHolder and writes country and state edits back. Loading and error state come from the
 * CandidateViewModel.
 */
public class ProfileFormBinding extends PersonalDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * The second include, at index 15, is the progress layout. The first include, at index 14, is
   * the error layout, held in the includedProgress field inherited from the base class.
   */
  @NonNull
  private final LoadingBinding mboundView1;

  /**
   * These seven text views are the labels filled from HTML resources. Their names do not follow
   * their binding indexes; for example, mboundView11 is bindings[1].
   */
  @NonNull
  private final TextView mboundView11;

  @NonNull
  private final TextView mboundView13;

  @NonNull
  private final TextView mboundView15;

  @NonNull
  private final TextView mboundView17;

  @NonNull
  private final TextView mboundView18;

  @NonNull
  private final TextView mboundView19;

  @NonNull
  private final TextView mboundView2;

  /**
   * Bits 0x1 to 0x100 are the nine observed slots: 0x1 liveData04, 0x2 the error include, 0x4
   * subtitle, 0x8 isLoading, 0x10 liveData10, 0x20 liveData02, 0x40 liveData19, 0x80 liveData09
   * and 0x100 liveData03. 0x200 marks a new CandidateViewModel, 0x400 a new LiveDataHolder and
   * 0x800 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    // Index 0, the FrameLayout root, holds two includes that become bindings 14 (the error layout)
    // and 15 (the progress layout).
    sIncludes.setIncludes(0, new String[] {"layout_error", "layout_progress_bar_foreground"}, new int[] {14, 15}, new int[] {com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
    sViewsWithIds = new SparseIntArray();
    // Views found by id are given slots 16 to 24 of the 25-entry bindings array. Slot 24 is the
    // save button passed to the base class.
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPersonalInfo, 16);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etGender, 17);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvFacebook, 18);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivFacebook, 19);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvLinkedin, 20);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivLinkedin, 21);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvGithub, 22);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivGithub, 23);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 24);
  }

  public ProfileFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 is the number of observed slots, one for each case in onFieldChange.
    super(bindingComponent, root, 9
        , (android.widget.Button) bindings[24]
        , (android.widget.EditText) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[21]
        , (app.databinding.TitleTextBinding) bindings[14]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[22]
        , (android.widget.EditText) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tags that mapBindings used to locate the views that receive values.
    this.etFirstName.setTag(null);
    this.tvEducation.setTag(null);
    this.etLastName.setTag(null);
    // Makes this binding the error include's container, so the include's rebind requests are
    // routed through this binding.
    setContainedBinding(this.includedProgress);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LoadingBinding) bindings[15];
    setContainedBinding(this.mboundView1);
    this.mboundView11 = (TextView) bindings[1];
    this.mboundView11.setTag(null);
    this.mboundView13 = (TextView) bindings[10];
    this.mboundView13.setTag(null);
    this.mboundView15 = (TextView) bindings[12];
    this.mboundView15.setTag(null);
    this.mboundView17 = (TextView) bindings[3];
    this.mboundView17.setTag(null);
    this.mboundView18 = (TextView) bindings[4];
    this.mboundView18.setTag(null);
    this.mboundView19 = (TextView) bindings[6];
    this.mboundView19.setTag(null);
    this.mboundView2 = (TextView) bindings[8];
    this.mboundView2.setTag(null);
    this.tvDependent.setTag(null);
    this.tvDob.setTag(null);
    this.tvNationalityHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside either include counts even when this binding's own flags are clear.
    if (includedProgress.hasPendingBindings()) {
      return true;
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x800 is part of every mask in executeBindings. One invalidation therefore refreshes
        // every view, reinstalls both text watchers and re-renders the labels.
        mDirtyFlags = 0x800L;
    }
    includedProgress.invalidateAll();
    mboundView1.invalidateAll();
    requestRebind();
  }

  private boolean onChangeErrorLayout(app.databinding.TitleTextBinding ErrorLayout, int fieldId) {
    switch (fieldId) {
      // Each handler marks its slot dirty only for field id 0 and returns true. Other ids return
      // false and cause no rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangePersonViewModelErrorMessage(MutableLiveData<java.lang.String> PersonViewModelErrorMessage, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangePersonViewModelIsLoading(MutableLiveData<java.lang.Boolean> PersonViewModelIsLoading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelDobLiveData(MutableLiveData<java.lang.String> ProfileViewModelDobLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelResumeLiveData(MutableLiveData<java.lang.String> ProfileViewModelResumeLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelAboutLiveData(MutableLiveData<java.lang.String> ProfileViewModelAboutLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelCountryLiveData(MutableLiveData<java.lang.String> ProfileViewModelCountryLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelCityLiveData(MutableLiveData<java.lang.String> ProfileViewModelCityLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileViewModelStateLiveData(MutableLiveData<java.lang.String> ProfileViewModelStateLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids must equal the ids given to updateLiveDataRegistration. Each handler sets bit 1 <<
    // slot (slot 7, liveData09, gives 0x80), and those are the bits the masks in executeBindings
    // test.
    switch (localFieldId) {
      case 0 :
        return onChangeProfileViewModelCountryLiveData((MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeErrorLayout((app.databinding.TitleTextBinding) object, fieldId);
      case 2 :
        return onChangePersonViewModelErrorMessage((MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangePersonViewModelIsLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeProfileViewModelDobLiveData((MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeProfileViewModelResumeLiveData((MutableLiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeProfileViewModelAboutLiveData((MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeProfileViewModelCityLiveData((MutableLiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeProfileViewModelStateLiveData((MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData inside both includes is observed under the same lifecycle owner
    // as this binding.
    this.includedProgress.setLifecycleOwner(lifecycleOwner);
    this.mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setPersonViewModel(@Nullable CandidateViewModel PersonViewModel) {
    this.mPersonViewModel = PersonViewModel;
    synchronized(this) {
      // Masks 0xa04 and 0xa08 both contain 0x200. A new view model therefore re-reads subtitle and
      // isLoading but no holder field.
      mDirtyFlags |= 0x200L;
    }    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setProfileViewModel(@Nullable LiveDataHolder ProfileViewModel) {
    this.mProfileViewModel = ProfileViewModel;
    synchronized(this) {
      // 0x400 is in all six holder masks, so a new holder re-reads and re-observes every one of
      // its six fields.
      mDirtyFlags |= 0x400L;
    }    notifyPropertyChanged(24);
    super.requestRebind();
  }

  /**
   * Installed on tvEducation when 0x800 is set. Each text change copies the view's text into
   * liveData04 with setValue, which must run on the main thread. The LiveData change then sets bit
   * 0x1 and rebinds tvEducation with the same string. The setText adapter skips unchanged text, so
   * the round trip ends there.
   */
  private InverseBindingListener tvCountryandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of profileViewModel.liveData04.value
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvEducation);
                LiveDataHolder profileViewModel = mProfileViewModel;
                // With a null holder or a null liveData04 the edit is dropped, and the text stays
                // only in the view.
                if (profileViewModel != null) {
                    MutableLiveData<java.lang.String> profileViewModelCountryLiveData = profileViewModel.liveData04;
                    if (profileViewModelCountryLiveData != null) {
                        profileViewModelCountryLiveData.setValue(callbackArg_0);
                    }
                }
            }
        };
  /**
   * Same round trip for etLastName and liveData03, whose change sets bit 0x100 and rebinds
   * etLastName.
   */
  private InverseBindingListener tvStateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of profileViewModel.liveData03.value
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLastName);
                LiveDataHolder profileViewModel = mProfileViewModel;
                if (profileViewModel != null) {
                    MutableLiveData<java.lang.String> profileViewModelStateLiveData = profileViewModel.liveData03;
                    if (profileViewModelStateLiveData != null) {
                        profileViewModelStateLiveData.setValue(callbackArg_0);
                    }
                }
            }
        };

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. Bits set by setters or observers while the
    // rest of this method runs are kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        CandidateViewModel personViewModel = mPersonViewModel;
    LiveDataHolder profileViewModel = mProfileViewModel;
        java.lang.String personViewModelErrorMessageGetValue = null;
          boolean personViewModelIsLoadingBoolean1 = false;
        java.lang.String profileViewModelCountryLiveDataValue = null;
        java.lang.String profileViewModelDobLiveDataValue = null;
        java.lang.String profileViewModelResumeLiveDataValue = null;
        java.lang.String profileViewModelAboutLiveDataValue = null;
        java.lang.String profileViewModelCityLiveDataValue = null;
        java.lang.String profileViewModelStateLiveDataValue = null;

        // 0xa0c is the union of the two view-model masks below; it skips both blocks only when
        // neither applies.
        if ((dirtyFlags & 0xa0cL) != 0) {

                if ((dirtyFlags & 0xa04L) != 0) {
                        LiveData<java.lang.String> personViewModelErrorMessage = null;
                        if (personViewModel != null) {
                            // read personViewModel.subtitle
                            personViewModelErrorMessage = personViewModel.subtitle;
                        }
                        // A null view model passes null here, which removes the observer from the
                        // previous view model's subtitle.
                        updateLiveDataRegistration(2, personViewModelErrorMessage);


                        if (personViewModelErrorMessage != null) {
                            // read personViewModel.subtitle.getValue()
                            personViewModelErrorMessageGetValue = personViewModelErrorMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                        LiveData<java.lang.Boolean> personViewModelIsLoading = null;
                        if (personViewModel != null) {
                            // read personViewModel.isLoading
                            personViewModelIsLoading = personViewModel.isLoading;
                        }
                        updateLiveDataRegistration(3, personViewModelIsLoading);


                        // read personViewModel.isLoading.getValue()
                        personViewModelIsLoadingBoolean1 = ViewDataBinding.safeUnbox(personViewModelIsLoading != null ? personViewModelIsLoading.getValue() : null);
                }
        }
        // 0xdf1 is the union of the six holder masks below.
        if ((dirtyFlags & 0xdf1L) != 0) {

                // Example: after liveData04 changes, the flags are 0x1. 0x1 & 0xc01 is nonzero but
                // 0x1 & 0xc10 is zero, so only liveData04 is re-read and only tvEducation is
                // rewritten.
                if ((dirtyFlags & 0xc01L) != 0) {
                        LiveData<java.lang.String> profileViewModelCountryLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData04
                            profileViewModelCountryLiveData = profileViewModel.liveData04;
                        }
                        // Observed at slot 0, which onFieldChange turns back into bit 0x1.
                        updateLiveDataRegistration(0, profileViewModelCountryLiveData);


                        if (profileViewModelCountryLiveData != null) {
                            // read profileViewModel.liveData04.getValue()
                            profileViewModelCountryLiveDataValue = profileViewModelCountryLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        LiveData<java.lang.String> profileViewModelDobLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData10
                            profileViewModelDobLiveData = profileViewModel.liveData10;
                        }
                        updateLiveDataRegistration(4, profileViewModelDobLiveData);


                        if (profileViewModelDobLiveData != null) {
                            // read profileViewModel.liveData10.getValue()
                            profileViewModelDobLiveDataValue = profileViewModelDobLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        LiveData<java.lang.String> profileViewModelResumeLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData02
                            profileViewModelResumeLiveData = profileViewModel.liveData02;
                        }
                        updateLiveDataRegistration(5, profileViewModelResumeLiveData);


                        if (profileViewModelResumeLiveData != null) {
                            // read profileViewModel.liveData02.getValue()
                            profileViewModelResumeLiveDataValue = profileViewModelResumeLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        LiveData<java.lang.String> profileViewModelAboutLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData19
                            profileViewModelAboutLiveData = profileViewModel.liveData19;
                        }
                        updateLiveDataRegistration(6, profileViewModelAboutLiveData);


                        if (profileViewModelAboutLiveData != null) {
                            // read profileViewModel.liveData19.getValue()
                            profileViewModelAboutLiveDataValue = profileViewModelAboutLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        LiveData<java.lang.String> profileViewModelCityLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData09
                            profileViewModelCityLiveData = profileViewModel.liveData09;
                        }
                        updateLiveDataRegistration(7, profileViewModelCityLiveData);


                        if (profileViewModelCityLiveData != null) {
                            // read profileViewModel.liveData09.getValue()
                            profileViewModelCityLiveDataValue = profileViewModelCityLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                        LiveData<java.lang.String> profileViewModelStateLiveData = null;
                        if (profileViewModel != null) {
                            // read profileViewModel.liveData03
                            profileViewModelStateLiveData = profileViewModel.liveData03;
                        }
                        updateLiveDataRegistration(8, profileViewModelStateLiveData);


                        if (profileViewModelStateLiveData != null) {
                            // read profileViewModel.liveData03.getValue()
                            profileViewModelStateLiveDataValue = profileViewModelStateLiveData.getValue();
                        }
                }
        }
        // liveData09 flows one way into etFirstName; no listener writes edits in that view back.
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.etFirstName, profileViewModelCityLiveDataValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.tvEducation, profileViewModelCountryLiveDataValue);
        }
        // Runs at construction and on each invalidateAll. It attaches the inverse listeners before
        // any user edit, and it sets the labels, which depend on no variable.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(tvEducation, null, null, null, tvCountryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(etLastName, null, null, null, tvStateandroidTextAttrChanged);
            // Each label resource is rendered from HTML markup into styled text. No observed value
            // can change these labels afterwards.
            TextViewBindingAdapter.setText(this.mboundView11, Html.fromHtml(mboundView11.getResources().getString(com.vallelia.velbeno.R.string.about)));
            TextViewBindingAdapter.setText(this.mboundView13, Html.fromHtml(mboundView13.getResources().getString(com.vallelia.velbeno.R.string.state)));
            TextViewBindingAdapter.setText(this.mboundView15, Html.fromHtml(mboundView15.getResources().getString(com.vallelia.velbeno.R.string.city)));
            TextViewBindingAdapter.setText(this.mboundView17, Html.fromHtml(mboundView17.getResources().getString(com.vallelia.velbeno.R.string.gender)));
            TextViewBindingAdapter.setText(this.mboundView18, Html.fromHtml(mboundView18.getResources().getString(com.vallelia.velbeno.R.string.dob)));
            TextViewBindingAdapter.setText(this.mboundView19, Html.fromHtml(mboundView19.getResources().getString(com.vallelia.velbeno.R.string.resume)));
            TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(mboundView2.getResources().getString(com.vallelia.velbeno.R.string.hint_country)));
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.etLastName, profileViewModelStateLiveDataValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // The subtitle goes into the error include through its setText. A null view model or
            // an unset subtitle passes null.
            this.includedProgress.setText(personViewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // The progress include receives the view model's loading flag, which is false when the
            // view model or its value is null.
            this.mboundView1.setLoading(personViewModelIsLoadingBoolean1);
        }
        // liveData19, liveData10 and liveData02 flow one way into tvDependent, tvDob and
        // tvNationalityHint.
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.tvDependent, profileViewModelAboutLiveDataValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.tvDob, profileViewModelDobLiveDataValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.tvNationalityHint, profileViewModelResumeLiveDataValue);
        }
      // Runs the includes' pending bindings now, after their new values were set above, instead of
      // on a later pass.
      ViewDataBinding.executeBindingsOn(includedProgress);
      ViewDataBinding.executeBindingsOn(mboundView1);
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.personViewModel == variableId) {
            setPersonViewModel((CandidateViewModel) variable);
        } else if (BR.profileViewModel == variableId) {
            // Unchecked casts: a value of the wrong type throws ClassCastException. Unknown ids
            // return false.
            setProfileViewModel((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
