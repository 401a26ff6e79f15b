/*
 * Binds the profile screen to an onboarding-details model and a profile view model, passing the
 * mapped views to ProfileFragmentBinding and keeping the root plus two included bindings, an error
 * layout and a progress bar. Dirty bits track what changed: 1 the error include, 2 the subtitle
 * LiveData, 4 the loading ObservableBoolean, 8 a new career model, 32 a new profile view model and
 * 64 a full invalidation. executeBindings copies the bits, reads only the values whose bits are
 * set, loads the profile image and two texts from the career model, pushes subtitle and loading
 * into the includes and then runs both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import com.vallelia.velbeno.R;
import app.onboarding.OnboardingDetails;
import onboarding.OnBoardingExperienceViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class PersonalInfoBinding extends ProfileFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    private static final SparseIntArray viewIdMap;
    private final FrameLayout rootLayout;
    private final LoadingBinding progressBarBinding;
    // Bit set of bindings to re-evaluate; -1 marks everything dirty.
    private long dirtyFlags = -1;

    static {
        // 32 slots: root 0, image and texts 1 to 3, the error include at 4, the progress include
        // at 5, and the id-mapped views 6 to 31.
        includeLayouts = new ViewDataBinding.IncludedLayouts(32);
        includeLayouts.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"},
                new int[]{4, 5}, new int[]{R.layout.layout_error,
                        R.layout.layout_progress_bar_foreground});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvPersonalInfo, 6);
        viewIdMap.put(R.id.flPersonalInfo, 7);
        viewIdMap.put(R.id.llPersonalInfo, 8);
        viewIdMap.put(R.id.htab_appbar, 9);
        viewIdMap.put(R.id.tabLayout, 10);
        viewIdMap.put(R.id.tabViewPager, 11);
        viewIdMap.put(R.id.tvContactInfo, 12);
        viewIdMap.put(R.id.flContactInfo, 13);
        viewIdMap.put(R.id.llContactInfo, 14);
        viewIdMap.put(R.id.tvStatus, 15);
        viewIdMap.put(R.id.tvManager, 16);
        viewIdMap.put(R.id.tvTeam, 17);
        viewIdMap.put(R.id.tvReporting, 18);
        viewIdMap.put(R.id.tvDesignation, 19);
        viewIdMap.put(R.id.tvDOJ, 20);
        viewIdMap.put(R.id.tvOfficeAddress, 21);
        viewIdMap.put(R.id.tvPreferences, 22);
        viewIdMap.put(R.id.flPreferences, 23);
        viewIdMap.put(R.id.rvThingsToDo, 24);
        viewIdMap.put(R.id.cvOnBoarding, 25);
        viewIdMap.put(R.id.tvSelfOnBoarding, 26);
        viewIdMap.put(R.id.lOnboarding, 27);
        viewIdMap.put(R.id.llSelfInst, 28);
        viewIdMap.put(R.id.btnSelfOnboard, 29);
        viewIdMap.put(R.id.llECCode, 30);
        viewIdMap.put(R.id.tvECCode, 31);
    }

    public PersonalInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, includeLayouts,
                viewIdMap));
    }

    private PersonalInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 3 reserves registrations 0 to 2, routed by onFieldChange to the error
        // include, the subtitle LiveData and the loading flag.
        super(bindingComponent, view, 3, (Button) bindings[29],
                (CardView) bindings[25], (FrameLayout) bindings[13], (FrameLayout) bindings[7],
                (LinearLayout) bindings[23], (AppBarLayout) bindings[9],
                (CircularImageView) bindings[1], (LinearLayout) bindings[27],
                (TitleTextBinding) bindings[4], (LinearLayout) bindings[14],
                (LinearLayout) bindings[30], (LinearLayout) bindings[8],
                (LinearLayout) bindings[28], (RecyclerView) bindings[24],
                (TabLayout) bindings[10], (ViewPager) bindings[11], (TextView) bindings[12],
                (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[31],
                (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[21],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[22],
                (TextView) bindings[18], (TextView) bindings[26], (TextView) bindings[15],
                (TextView) bindings[17]);
        this.profileImage.setTag(null);
        // Both includes are registered as contained bindings so hasPendingBindings and
        // executeBindingsOn reach them.
        this.setContainedBinding(this.errorLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (LoadingBinding) bindings[5];
        this.setContainedBinding(this.progressBarBinding);
        this.dobText.setTag(null);
        this.educationText.setTag(null);
        this.setRootTag(view);
        // Replaces the initial -1 with bit 64, which every mask in executeBindings contains, so
        // the first pass evaluates all expressions.
        this.invalidateAll();
    }

    /**
     * Slot 0, the error include; field id 0 marks bit 1, which no mask in executeBindings tests,
     * though executeBindingsOn still runs the include on each pass.
     */
    private boolean onChangeErrorLayout(TitleTextBinding TitleTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for registration slot 1, the subtitle LiveData; only field id 0 marks bit 2.
     */
    private boolean onChangeLoadingLiveData(MutableLiveData loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 2, the loading ObservableBoolean; a change to its value arrives with field
     * id 0 and marks bit 4.
     */
    private boolean onChangeObservableBoolean(ObservableBoolean loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCandidate(ScreeningDetails candidate) {
        this.mCandidate = candidate;
    }

    @Override
    public void setCareer(OnboardingDetails Career) {
        this.mCareer = Career;
        synchronized (this) {
            // Bit 8 is only in mask 72, so just the image and the two career texts are redone.
            dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setProfileViewModel(OnBoardingExperienceViewModel profileViewModel) {
        this.mProfileViewModel = profileViewModel;
        synchronized (this) {
            // Bit 32 is in masks 98 and 100, so a new model re-reads and re-registers both the
            // subtitle LiveData and the loading flag, dropping observers on the old model's
            // objects.
            dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingDetails Career = this.mCareer;
        // The profile view model is read through its BaseViewModel type, which is where the
        // subtitle and loading members used below are reached.
        BaseViewModel profileViewModel = this.mProfileViewModel;
        String subtitle = null;
        String urlCareer = null;
        String verifStatusCareer = null;
        String designationCareer = null;
        boolean loading = false;
        // 72 is 64 | 8: career values are read on a full pass or after setCareer; a null career
        // leaves them null.
        if ((dirtyFlags & 72) != 0) {
            if (Career != null) {
                urlCareer = Career.getUrl();
                verifStatusCareer = Career.getVerifStatus();
                designationCareer = Career.getDesignation();
            }
        }
        // 102 is 64 | 32 | 4 | 2, the union of the two inner masks, so the block is skipped when
        // only the career or the error include changed.
        if ((dirtyFlags & 102) != 0) {
            // 98 is 64 | 32 | 2. For example, after setProfileViewModel alone the bits are 32, 32
            // & 98 is nonzero, and the subtitle is read from the new model.
            if ((dirtyFlags & 98) != 0) {
                LiveData<String> subtitleLiveData = profileViewModel != null ? profileViewModel.subtitle : null;
                updateLiveDataRegistration(1, subtitleLiveData);
                subtitle = subtitleLiveData != null ? subtitleLiveData.getValue() : null;
            }
            // 100 is 64 | 32 | 4, the loading counterpart; a null model unregisters slot 2 and
            // yields false.
            if ((dirtyFlags & 100) != 0) {
                ObservableBoolean loadingObject = profileViewModel != null ? profileViewModel.loading : null;
                updateRegistration(2, loadingObject);
                loading = loadingObject != null ? loadingObject.get() : false;
            }
        }
        if ((dirtyFlags & 72) != 0) {
            CircularImageView view = this.profileImage;
            // The loader also gets the placeholder drawable, resolved through AppCompatResources
            // from the image view's context.
            CommonUtils.loadImage(view, urlCareer,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.placeholder_profile));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobText, verifStatusCareer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.educationText, designationCareer);
        }
        if ((dirtyFlags & 98) != 0) {
            this.errorLayout.setText(subtitle);
        }
        if ((dirtyFlags & 100) != 0) {
            this.progressBarBinding.setLoading(loading);
        }
        // Both includes run after their inputs are set, so subtitle and loading are applied in
        // this pass.
        executeBindingsOn(this.errorLayout);
        executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending here.
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 discards other bits, which loses nothing since 64 is in every mask.
            this.dirtyFlags = 64;
        }
        this.errorLayout.invalidateAll();
        this.progressBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorLayout((TitleTextBinding) variable, fieldId);
            case 1:
                return onChangeLoadingLiveData((MutableLiveData) variable, fieldId);
            case 2:
                return onChangeObservableBoolean((ObservableBoolean) variable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Candidate, career and profile view model are accepted; any other id returns false.
        if (BR.candidate == variableId) {
            setCandidate((ScreeningDetails) variable);
        } else if (BR.career == variableId) {
            setCareer((OnboardingDetails) variable);
        } else if (BR.profileViewModel == variableId) {
            setProfileViewModel((OnBoardingExperienceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
