/*
 * Shows a profile screen whose six values come from LiveData fields of a ScreenStateA, and writes
 * two edited text views back into it. setDetailsViewModel or a LiveData change sets dirty bits.
 * executeBindings then re-reads only the values whose bits are set, re-registers their LiveData
 * and pushes each value into its text view. Fixed labels from HTML string resources, and the two
 * text watchers, are set only on a full invalidate. tvCity and tvCountryValue form two-way pairs
 * with slot7 and slot16: each listener writes the edited text into its LiveData, and that change
 * comes back through onFieldChange and rebinds the same view.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.data.ScreenStateA;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binds the profile details screen to a ScreenStateA (the pre-boarding profile). Dirty bits: 1
 * name, 2 state, 4 gender, 8 dob, 16 city, 32 resume, 64 view model replaced, 128 full
 * invalidate. Every value mask also includes 64 and 128, so a new view model or invalidateAll
 * refreshes all six values.
 */
public class ProfileInfoBinding extends DetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views take slots 14 to 21 of the bindings array. The constructor reads slots 0 to
        // 13 as bound views, and all 22 slots are counted in the mapBindings call.
        sViewsWithIds.put(R.id.tvPersonalInfo, 14);
        sViewsWithIds.put(R.id.tvAboutYourself, 15);
        sViewsWithIds.put(R.id.tvFacebook, 16);
        sViewsWithIds.put(R.id.ivFacebook, 17);
        sViewsWithIds.put(R.id.tvLinkedin, 18);
        sViewsWithIds.put(R.id.ivLinkedin, 19);
        sViewsWithIds.put(R.id.tvGithub, 20);
        sViewsWithIds.put(R.id.ivGithub, 21);
    }


    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView tvAbout;
    @NonNull
    private final TextView tvState;
    @NonNull
    private final TextView tvCity;
    @NonNull
    private final TextView tvCityLabel;
    @NonNull
    private final TextView tvGenderValue;
    @NonNull
    private final TextView tvGender;
    @NonNull
    private final TextView tvDobValue;
    @NonNull
    private final TextView tvDob;
    @NonNull
    private final TextView tvResume;
    @NonNull
    private final TextView tvHintCountry;
    @NonNull
    private final TextView tvCountryValue;
    // Values
    private long mDirtyFlags = -1L;
    // Writes the edited text of tvCity back into the view model
    private InverseBindingListener cityTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of tvCity, once executeBindings has attached the watcher in
            // its 0x80 block. The view model is read at the moment of the edit, so edits made
            // while no view model is set are dropped. LiveData.setValue must be called on the main
            // thread, which is where text watcher callbacks run.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getCityView(ProfileInfoBinding.this));
            // localize variables for thread safety
            // detailsViewModel
            ScreenStateA detailsViewModel = ProfileInfoBinding.this.detailsViewModel;
            boolean detailsViewModelCityJavaLangObjectNull = false;
            // detailsViewModel != null
            detailsViewModelCityJavaLangObjectNull = (detailsViewModel != null);
            if (detailsViewModelCityJavaLangObjectNull) {
                MutableLiveData<java.lang.String> cityData = detailsViewModel.slot7;
                if (cityData != null) {
                    // Setting the value triggers onChangeCityLiveData and a rebind that writes the
                    // same text back into tvCity. TextViewBindingAdapter.setText returns without
                    // touching the view when the text is unchanged, and that keeps this round trip
                    // from looping.
                    cityData.setValue((callbackArg_0));
                }
            }
        }
    };
    // Writes the edited text of tvCountryValue back into the view model
    private InverseBindingListener countryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Edits of tvCountryValue go to detailsViewModel.slot16, the same LiveData that
            // executeBindings shows in tvCountryValue.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(getCountryView(ProfileInfoBinding.this));
            // localize variables for thread safety
            // detailsViewModel
            ScreenStateA detailsViewModel = ProfileInfoBinding.this.detailsViewModel;
            boolean detailsViewModelStateJavaLangObjectNull = false;
            // detailsViewModel != null
            detailsViewModelStateJavaLangObjectNull = (detailsViewModel != null);
            if (detailsViewModelStateJavaLangObjectNull) {
                MutableLiveData<java.lang.String> stateData = detailsViewModel.slot16;
                if (stateData != null) {
                    // This follows the same round trip as the city listener: the change comes back
                    // as local id 1, which sets bit 2 and rewrites tvCountryValue.
                    stateData.setValue((callbackArg_0));
                }
            }
        }
    };

    public ProfileInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots cover the highest index used, which is 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProfileInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // The 6 reserves local field ids 0 to 5 for the six LiveData fields read in
        // executeBindings.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAbout = (android.widget.TextView) bindings[1];
        this.tvAbout.setTag(null);
        this.tvState = (android.widget.TextView) bindings[10];
        this.tvState.setTag(null);
        this.tvCity = (android.widget.TextView) bindings[11];
        this.tvCity.setTag(null);
        this.tvCityLabel = (android.widget.TextView) bindings[12];
        this.tvCityLabel.setTag(null);
        this.tvGenderValue = (android.widget.TextView) bindings[13];
        this.tvGenderValue.setTag(null);
        this.tvGender = (android.widget.TextView) bindings[2];
        this.tvGender.setTag(null);
        this.tvDobValue = (android.widget.TextView) bindings[3];
        this.tvDobValue.setTag(null);
        this.tvDob = (android.widget.TextView) bindings[4];
        this.tvDob.setTag(null);
        this.tvResume = (android.widget.TextView) bindings[6];
        this.tvResume.setTag(null);
        this.tvHintCountry = (android.widget.TextView) bindings[8];
        this.tvHintCountry.setTag(null);
        this.tvCountryValue = (android.widget.TextView) bindings[9];
        this.tvCountryValue.setTag(null);
        // tvDobData and tvNameData are superclass fields that executeBindings here also writes, so
        // their tags are cleared as well.
        this.tvDobData.setTag(null);
        this.tvNameData.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 alone covers everything, because every value mask and the 0x80 label block
            // include it.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id n was registered in executeBindings for one LiveData and maps to dirty bit
        // 1 << n. The mapping is: 0 name (1), 1 slot16 (2), 2 gender (4), 3 dateOfBirth (8), 4
        // slot7 (16) and 5 resume (32).
        switch (localFieldId) {
            case 0:
                return onChangeNameLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeGenderLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeDobLiveData((MutableLiveData) object, fieldId);
            case 4:
                return onChangeCityLiveData((MutableLiveData) object, fieldId);
            case 5:
                return onChangeResumeLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResumeLiveData(MutableLiveData resumeLiveData, int mask) {
        // A non-zero mask is not a value change of the LiveData, so it is ignored and no rebind
        // follows. The five handlers below apply the same rule, each with its own bit.
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeStateLiveData(MutableLiveData stateLiveData, int mask) {
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeNameLiveData(MutableLiveData nameLiveData, int mask) {
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeGenderLiveData(MutableLiveData genderLiveData, int mask) {
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeCityLiveData(MutableLiveData cityLiveData, int mask) {
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeDobLiveData(MutableLiveData dobLiveData, int mask) {
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public void setDetailsViewModel(@Nullable ScreenStateA detailsViewModel) {
        this.detailsViewModel = detailsViewModel;
        synchronized (this) {
            // Bit 64 is in all six value masks but not in 0x80. A new view model therefore
            // refreshes and re-registers every LiveData without resetting the labels or the text
            // watchers.
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. A change that arrives during the pass
            // sets bits again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenStateA detailsViewModel = this.detailsViewModel;
        java.lang.String nameDataValue = null;
        java.lang.String stateDataValue = null;
        java.lang.String genderDataValue = null;
        java.lang.String dobDataValue = null;
        java.lang.String cityDataValue = null;
        java.lang.String resumeDataValue = null;

        // Example: after setDetailsViewModel the flags are 64. 0xff matches, and each inner mask
        // (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains 64, so all six LiveData fields are
        // re-read.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 128 | 64 | 1, so the name is re-read on a full invalidate, on a new view
            // model or when its own LiveData changes.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<java.lang.String> nameData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.name
                    nameData = detailsViewModel.name;
                }
                // Moves observation to the current LiveData, or clears it when the view model or
                // the field is null. The old view model's LiveData then no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, nameData);

                // A null LiveData or a null value leaves nameDataValue null, and that null is then
                // written into tvNameData.
                if (nameData != null) {
                    // read detailsViewModel.name.getValue()
                    nameDataValue = nameData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<java.lang.String> stateData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.slot16
                    stateData = detailsViewModel.slot16;
                }
                updateLiveDataRegistration(1, stateData);

                if (stateData != null) {
                    // read detailsViewModel.slot16.getValue()
                    stateDataValue = stateData.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<java.lang.String> genderData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.gender
                    genderData = detailsViewModel.gender;
                }
                updateLiveDataRegistration(2, genderData);

                if (genderData != null) {
                    // read detailsViewModel.gender.getValue()
                    genderDataValue = genderData.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<java.lang.String> dobData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.dateOfBirth
                    dobData = detailsViewModel.dateOfBirth;
                }
                updateLiveDataRegistration(3, dobData);

                if (dobData != null) {
                    // read detailsViewModel.dateOfBirth.getValue()
                    dobDataValue = dobData.getValue();
                }
            }
            // Example: a city edit sets only bit 16. 0xd0 (128 | 64 | 16) matches here, while
            // 0xc1, 0xc2, 0xc4, 0xc8 and 0xe0 do not, so only slot7 is re-read and only tvCity is
            // rewritten.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<java.lang.String> cityData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.slot7
                    cityData = detailsViewModel.slot7;
                }
                updateLiveDataRegistration(4, cityData);

                if (cityData != null) {
                    // read detailsViewModel.slot7.getValue()
                    cityDataValue = cityData.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<java.lang.String> resumeData = null;
                if (detailsViewModel != null) {
                    // read detailsViewModel.resume
                    resumeData = detailsViewModel.resume;
                }
                updateLiveDataRegistration(5, resumeData);

                if (resumeData != null) {
                    // read detailsViewModel.resume.getValue()
                    resumeDataValue = resumeData.getValue();
                }
            }
        }
        // Bit 128 is set only by invalidateAll, which the constructor calls. This block therefore
        // runs on the first pass and again on any later full invalidate.
        if ((dirtyFlags & 0x80L) != 0) {
            // static labels and two-way text watchers, bound once
            TextView aboutView = this.tvAbout;
            // Html.fromHtml turns the markup in the string resource into styled text before it is
            // set. The labels below follow the same pattern.
            TextViewBindingAdapter.setText(aboutView, Html.fromHtml(aboutView.getResources().getString(R.string.about)));
            TextView stateView = this.tvState;
            TextViewBindingAdapter.setText(stateView, Html.fromHtml(stateView.getResources().getString(R.string.state)));
            // Only the inverse listener is supplied. It pushes edits of tvCity back to
            // detailsViewModel.slot7.
            TextViewBindingAdapter.setTextWatcher(this.tvCity, null, null, null, cityTextListener);
            TextView cityLabelView = this.tvCityLabel;
            TextViewBindingAdapter.setText(cityLabelView, Html.fromHtml(cityLabelView.getResources().getString(R.string.city)));
            TextView genderView = this.tvGender;
            TextViewBindingAdapter.setText(genderView, Html.fromHtml(genderView.getResources().getString(R.string.gender)));
            TextView dobView = this.tvDob;
            TextViewBindingAdapter.setText(dobView, Html.fromHtml(dobView.getResources().getString(R.string.dob)));
            TextView resumeView = this.tvResume;
            TextViewBindingAdapter.setText(resumeView, Html.fromHtml(resumeView.getResources().getString(R.string.resume)));
            TextView hintCountryView = this.tvHintCountry;
            TextViewBindingAdapter.setText(hintCountryView,
                    Html.fromHtml(hintCountryView.getResources().getString(R.string.hint_country)));
            // This attaches the same inverse-only watcher to tvCountryValue. When the block runs
            // again, the adapter replaces the watcher it tracks for the view instead of adding a
            // second one.
            TextViewBindingAdapter.setTextWatcher(this.tvCountryValue, null, null, null, countryTextListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            {
                TextViewBindingAdapter.setText(this.tvCity, cityDataValue);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {


            {
                TextViewBindingAdapter.setText(this.tvGenderValue, resumeDataValue);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            {
                TextViewBindingAdapter.setText(this.tvDobValue, genderDataValue);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


            {
                // tvCountryValue shows slot16, the same LiveData that countryTextListener writes
                // to.
                TextViewBindingAdapter.setText(this.tvCountryValue, stateDataValue);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


            {
                TextViewBindingAdapter.setText(this.tvDobData, dobDataValue);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {


            {
                TextViewBindingAdapter.setText(this.tvNameData, nameDataValue);
            }
        }
    }

    static TextView getCityView(ProfileInfoBinding object) {
        // Static accessors that the anonymous listeners use to reach the private text views.
        return object.tvCity;
    }

    static TextView getCountryView(ProfileInfoBinding object) {
        return object.tvCountryValue;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.detailsViewModel is handled; any other id returns false without changes.
        if (BR.detailsViewModel == variableId) {
            setDetailsViewModel((ScreenStateA) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
