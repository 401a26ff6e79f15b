/*
 * Keeps the candidate profile screen in step with two view models. A LiveDataHolder supplies a
 * status line, titles, a picture URL and a LiveDataBundle whose own LiveData fields fill most text
 * views, while an OnboardingViewModel supplies a header string and two loading states. Setters and
 * observer callbacks never touch views: they OR a bit into mDirtyFlags and ask for a rebind.
 * executeBindings then reads only the sources whose bits are set, re-registers an observer on each
 * one it reads and writes the matching views. Bit 0x80000 is part of every mask, so invalidateAll
 * forces a full refresh; 0x20000 and 0x40000 mark a newly set profile or summary view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.profile.LiveDataBundle;
import androidx.appcompat.content.res.AppCompatResources;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import com.vallelia.velbeno.BR;

/**
 * Binds the candidate profile layout to a LiveDataHolder and an OnboardingViewModel.
 * Every change is recorded as a bit in mDirtyFlags and applied later in executeBindings. The
 * included toolbar, progressForeground and progressBackground layouts are bound as child bindings.
 */
public class CandidateProfileBinding extends ProfileExperienceBinding  {

    /**
     * Says that root slot 0 holds three included layouts, whose bindings land in slots 14, 15 and
     * 16 of the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 62 for views found by id rather than by tag; these views only
     * go to the superclass constructor and are never written in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Loading view driven by summaryViewModel.loadingLiveData, observed as id 10 with bit 0x400.
     */
    @NonNull
    private final LoadingBinding progressForeground;
    /**
     * Loading view driven by the summaryViewModel.loading ObservableBoolean, observed as id 1 with
     * bit 0x2.
     */
    @NonNull
    private final LoadingBinding progressBackground;
    /**
     * Scroll container whose visibility flips on whether the summary header string is present.
     */
    @NonNull
    private final NestedScrollView mboundView1;
    /**
     * mboundView4 to mboundView12 are text views whose sources and masks are paired in
     * executeBindings, each write guarded by the same mask as its read.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll assigns 0x80000;
     * every access goes through synchronized(this), so a bit set while executeBindings runs is not
     * lost.
     */
    private long mDirtyFlags = -1L;

    static {
        // 63 slots: the root at 0, tagged views at 1 to 13, included bindings at 14 to 16 and
        // id-mapped views at 17 to 62.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        // The three arrays pair by position: each layout name goes with one slot and one layout
        // resource, e.g. the background progress layout goes to slot 16.
        sIncludes.setIncludes(0, 
            new String[] {"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
            new int[] {14, 15, 16},
            new int[] {com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast applied to it in the private constructor, e.g.
        // flAdditionalInfo is put at 58 and bindings[58] is cast to FrameLayout there.
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPosition, 17);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPersonalInfo, 18);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flPersonalInfo, 19);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivPersonalInfo, 20);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPersonalInfo, 21);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvContactInfo, 22);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flContactInfo, 23);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivContactInfo, 24);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llContactInfo, 25);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPresentAddress, 26);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPresentAddr, 27);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPermanentAddress, 28);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPermanentAddr, 29);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llEmergencyAddress, 30);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEmergencyAddr, 31);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPreferences, 32);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flPreferences, 33);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivPreferences, 34);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPreferences, 35);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvTotalExp, 36);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvNoticePeriod, 37);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvSkill, 38);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llSkill, 39);
        // The slot numbers run on without gaps from 17 to 62, so the total of 63 in
        // IncludedLayouts and mapBindings must grow if an entry is added.
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvAdharNoTextData, 40);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPanCard_Pref, 41);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvApplyPAN_Pref, 42);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPanIssue, 43);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llValidPAN_Pref, 44);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvNationality, 45);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llWorkedBefore, 46);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvWorkedBefore, 47);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llWorked, 48);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEducation, 49);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flEducation, 50);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvEducation, 51);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivEducation, 52);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvExperience, 53);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flExperience, 54);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvExperience, 55);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivExperience, 56);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvAdditionalInfo, 57);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flAdditionalInfo, 58);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvReference1, 59);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvReference2, 60);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.rvAdditionalInfo, 61);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivAdditionalInfo, 62);
    }

    /**
     * Walks root using the tag and id tables to fill a 63-slot array of views and included
     * bindings, then hands it to the private constructor.
     */
    public CandidateProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private CandidateProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the count of observable slots, matching local field ids 0 to 16 dispatched in
        // onFieldChange; the views that follow are passed in the order the superclass declares its
        // fields, so a changed order on either side would cast the wrong slot.
        super(bindingComponent, root, 17
            , (FrameLayout) bindings[58]
            , (FrameLayout) bindings[23]
            , (FrameLayout) bindings[50]
            , (FrameLayout) bindings[54]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[33]
            , (ImageView) bindings[62]
            , (ImageView) bindings[24]
            , (ImageView) bindings[52]
            , (ImageView) bindings[56]
            , (ImageView) bindings[20]
            , (ImageView) bindings[34]
            , (CircularImageView) bindings[2]
            , (TitleTextBinding) bindings[14]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[26]
            , (FlexboxLayout) bindings[39]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[46]
            , (RecyclerView) bindings[61]
            , (RecyclerView) bindings[51]
            , (RecyclerView) bindings[55]
            , (TextView) bindings[57]
            , (TextView) bindings[40]
            , (TextView) bindings[42]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[49]
            , (TextView) bindings[31]
            , (TextView) bindings[53]
            , (TextView) bindings[3]
            , (TextView) bindings[45]
            , (TextView) bindings[37]
            , (TextView) bindings[43]
            , (TextView) bindings[29]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[32]
            , (TextView) bindings[27]
            , (TextView) bindings[59]
            , (TextView) bindings[60]
            , (TextView) bindings[38]
            , (TextView) bindings[36]
            , (TextView) bindings[6]
            , (TextView) bindings[47]
            );
        // Clears the marker tag that mapBindings used to locate this view, leaving the tag free.
        this.ivProfilePic.setTag(null);
        // Contained bindings route their rebind requests through this binding, which then runs
        // them from executeBindings.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 15 and 16 hold the included progress bindings that sIncludes set up.
        this.progressForeground = (LoadingBinding) bindings[15];
        setContainedBinding(this.progressForeground);
        this.progressBackground = (LoadingBinding) bindings[16];
        setContainedBinding(this.progressBackground);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Each tagged view gets its tag cleared, just like ivProfilePic above.
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView109.setTag(null);
        this.textView5.setTag(null);
        this.tvRequestMoreInfo.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first full bind; without it no value would reach any view until some
        // source changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80000 is in every mask of executeBindings, so this
                // single bit makes the next pass read every source, re-register every observer and
                // write every view.
                mDirtyFlags = 0x80000L;
        }
        // Children keep their own dirty flags, so each one is invalidated separately.
        layoutToolbar.invalidateAll();
        progressForeground.invalidateAll();
        progressBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then each child in turn; any one pending makes the whole
            // tree pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (progressForeground.hasPendingBindings()) {
            return true;
        }
        if (progressBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setProfileViewModel(@Nullable LiveDataHolder ProfileViewModel) {
        // The holder is stored before the bit is set, so the rebind this schedules reads the new
        // holder.
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            // 0x20000 is in every mask for a profile read, so a new holder refreshes all
            // profile-driven views and moves their observers onto the new holder's LiveData.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSummaryViewModel(@Nullable OnboardingViewModel SummaryViewModel) {
        this.mSummaryViewModel = SummaryViewModel;
        synchronized(this) {
            // 0x40000 is in each summary mask (0xc0002, 0xc0004, 0xc0400), so a new view model
            // refreshes the header, the scroll visibility and both loading views.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData expressions need a lifecycle owner to be observed; handing the same owner to
        // each child lets their LiveData follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        progressForeground.setLifecycleOwner(lifecycleOwner);
        progressBackground.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId is the id given to
     * updateRegistration or updateLiveDataRegistration in executeBindings, and each handler ORs in
     * bit 1 << id. For example, id 2 is summaryViewModel.subtitle and sets 0x4. Returning true
     * asks for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to sources as registered in executeBindings: ids 1, 2 and 10 come from the
        // summary view model, id 15 is the profile bundle, ids 3, 5, 9, 12, 13, 14 and 16 are its
        // fields, and the rest come from the profile holder.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutError((TitleTextBinding) object, fieldId);
            case 1 :
                return onChangeDetailLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDetailName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeDetailPhone((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeSummaryLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeSummaryValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeTitleSecond((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeDetailEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeDetailAddress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeProfileStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeProfileAvatar((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeProfileBadge((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeProfileRating((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeProfileSkills((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeProfileExperience((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onChangeProfileSummary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeProfileNotes((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutError(TitleTextBinding LayoutError, int fieldId) {
        // fieldId 0 signals a change of the whole value, as LiveData and ObservableBoolean report;
        // any other fieldId returns false and so asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailLoading(ObservableBoolean DetailLoading, int fieldId) {
        // Bit 0x2 leads only to progressBackground.setLoading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailName(androidx.lifecycle.MutableLiveData DetailName, int fieldId) {
        // Bit 0x4 drives both the toolbar text and the scroll container's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailPhone(androidx.lifecycle.MutableLiveData DetailPhone, int fieldId) {
        // Id 3 is the bundle's sixth value; bit 0x8 refreshes the percentage text in mboundView11.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryLabel(androidx.lifecycle.MutableLiveData SummaryLabel, int fieldId) {
        // Id 4 is profile liveData05, written to textView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryValue(androidx.lifecycle.MutableLiveData SummaryValue, int fieldId) {
        // Id 5 is the bundle's twentieth value, written to textView109.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleSecond(androidx.lifecycle.MutableLiveData TitleSecond, int fieldId) {
        // Id 6 is profile liveData19, written to mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailEmail(androidx.lifecycle.MutableLiveData DetailEmail, int fieldId) {
        // Id 7 is profile liveData01, written to mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailAddress(androidx.lifecycle.MutableLiveData DetailAddress, int fieldId) {
        // Id 8 is profile liveData02, written to tvRequestMoreInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileStatus(androidx.lifecycle.MutableLiveData ProfileStatus, int fieldId) {
        // Id 9 is the bundle's fifth value, written to mboundView8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileAvatar(androidx.lifecycle.MutableLiveData ProfileAvatar, int fieldId) {
        // Id 10 is summaryViewModel.loadingLiveData, driving progressForeground.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileBadge(androidx.lifecycle.MutableLiveData ProfileBadge, int fieldId) {
        // Id 11 is profile liveData18, the picture URL handed to the image loader.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileRating(androidx.lifecycle.MutableLiveData ProfileRating, int fieldId) {
        // Id 12 is the bundle's third value, written to mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSkills(androidx.lifecycle.MutableLiveData ProfileSkills, int fieldId) {
        // Id 13 is the bundle's eleventh value, written to mboundView9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileExperience(androidx.lifecycle.MutableLiveData ProfileExperience, int fieldId) {
        // Id 14 is the bundle's eighth value, written to mboundView10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSummary(androidx.lifecycle.MutableLiveData ProfileSummary, int fieldId) {
        // Id 15 is the liveData22 bundle itself; 0x8000 is in the mask of all seven bundle fields,
        // so a new bundle re-reads and re-registers every one of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileNotes(androidx.lifecycle.MutableLiveData ProfileNotes, int fieldId) {
        // Id 16 is the bundle's eighteenth value, written to mboundView12.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: bits set by callbacks during this pass stay in
            // mDirtyFlags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter called mid-pass cannot mix two holders
        // within one bind.
        LiveDataHolder profileViewModel = mProfileViewModel;
        OnboardingViewModel summaryViewModel = mSummaryViewModel;
        boolean progressVisibleGet = false;
        String eighteenthGet;
        String educationTitleGet;
        String profileImageUrlGet;
        boolean sixthNotNull;
        String eighthGet;
        String sixthGet;
        String titleGet;
        String statusGet;
        String twentiethGet;
        String eleventhGet;
        String fifthGet;
        String thirdGet;
        String titleSecondGet;

        // 0xbfbf8 is the union of every profile-side bit; when none is set, all profile values
        // stay null and their view writes below are skipped.
        if ((dirtyFlags & 0xbfbf8L) != 0) {
            // 0xa0010 combines invalidate-all 0x80000, new-holder 0x20000 and id 4's own bit 0x10;
            // every read below follows this same three-part pattern.
            if ((dirtyFlags & 0xa0010L) != 0) {
                // read profileViewModel.liveData05
                LiveData status = (profileViewModel != null) ? profileViewModel.liveData05 : null;
                // Registering on each read keeps the observer on whichever LiveData the holder
                // exposes now.
                updateLiveDataRegistration(4, status);
                statusGet = (status != null) ? (String) status.getValue() : null;
            } else {
                statusGet = null;
            }
            if ((dirtyFlags & 0xa0040L) != 0) {
                // read profileViewModel.liveData19
                LiveData titleSecond = (profileViewModel != null) ? profileViewModel.liveData19 : null;
                updateLiveDataRegistration(6, titleSecond);
                titleSecondGet = (titleSecond != null) ? (String) titleSecond.getValue() : null;
            } else {
                titleSecondGet = null;
            }
            if ((dirtyFlags & 0xa0080L) != 0) {
                // read profileViewModel.liveData01
                LiveData educationTitle = (profileViewModel != null) ? profileViewModel.liveData01 : null;
                updateLiveDataRegistration(7, educationTitle);
                educationTitleGet = (educationTitle != null) ? (String) educationTitle.getValue() : null;
            } else {
                educationTitleGet = null;
            }
            if ((dirtyFlags & 0xa0100L) != 0) {
                // read profileViewModel.liveData02
                LiveData title = (profileViewModel != null) ? profileViewModel.liveData02 : null;
                updateLiveDataRegistration(8, title);
                titleGet = (title != null) ? (String) title.getValue() : null;
            } else {
                titleGet = null;
            }
            // 0xa0800 is the picture URL's mask; the same mask guards the image load further down.
            if ((dirtyFlags & 0xa0800L) != 0) {
                // read profileViewModel.liveData18
                LiveData profileImageUrl = (profileViewModel != null) ? profileViewModel.liveData18 : null;
                updateLiveDataRegistration(11, profileImageUrl);
                profileImageUrlGet = (profileImageUrl != null) ? (String) profileImageUrl.getValue() : null;
            } else {
                profileImageUrlGet = null;
            }
            // Entered when the holder or any bundle field changed, so the bundle is read once and
            // shared by the seven field reads below.
            if ((dirtyFlags & 0xbf228L) != 0) {
                // read profileViewModel.liveData22
                LiveData profileSummary = (profileViewModel != null) ? profileViewModel.liveData22 : null;
                updateLiveDataRegistration(15, profileSummary);
                LiveDataBundle profileSummaryGet = (profileSummary != null) ? (LiveDataBundle) profileSummary.getValue() : null;

                // 0xa8008 combines invalidate-all, new holder, new bundle 0x8000 and the sixth
                // value's own bit 0x8.
                long sixthDirty = dirtyFlags & 0xa8008L;
                if (sixthDirty != 0) {
                    // read profileViewModel.liveData22.getValue().sixth
                    LiveData sixth = (profileSummaryGet != null) ? profileSummaryGet.sixth : null;
                    updateLiveDataRegistration(3, sixth);
                    sixthGet = (sixth != null) ? (String) sixth.getValue() : null;
                    sixthNotNull = sixthGet != null;
                    // Records which percentage branch applies, only in the local copy: 0x800000
                    // when a value exists and 0x400000 when it is null; mDirtyFlags never carries
                    // these bits.
                    if (sixthDirty != 0) {
                        if (sixthNotNull) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                } else {
                    // Not re-read: the percentage write below is skipped under the same mask, so
                    // these defaults never reach the view.
                    sixthNotNull = false;
                    sixthGet = null;
                }
                // Each remaining field read pairs its own bit with 0x8000, e.g. 0xa8020 for
                // twentieth, so only a new bundle or that field's own change re-reads it.
                if ((dirtyFlags & 0xa8020L) != 0) {
                    // read profileViewModel.liveData22.getValue().twentieth
                    LiveData twentieth = (profileSummaryGet != null) ? profileSummaryGet.twentieth : null;
                    updateLiveDataRegistration(5, twentieth);
                    twentiethGet = (twentieth != null) ? (String) twentieth.getValue() : null;
                } else {
                    twentiethGet = null;
                }
                if ((dirtyFlags & 0xa8200L) != 0) {
                    // read profileViewModel.liveData22.getValue().fifth
                    LiveData fifth = (profileSummaryGet != null) ? profileSummaryGet.fifth : null;
                    updateLiveDataRegistration(9, fifth);
                    fifthGet = (fifth != null) ? (String) fifth.getValue() : null;
                } else {
                    fifthGet = null;
                }
                if ((dirtyFlags & 0xa9000L) != 0) {
                    // read profileViewModel.liveData22.getValue().third
                    LiveData third = (profileSummaryGet != null) ? profileSummaryGet.third : null;
                    updateLiveDataRegistration(12, third);
                    thirdGet = (third != null) ? (String) third.getValue() : null;
                } else {
                    thirdGet = null;
                }
                if ((dirtyFlags & 0xaa000L) != 0) {
                    // read profileViewModel.liveData22.getValue().eleventh
                    LiveData eleventh = (profileSummaryGet != null) ? profileSummaryGet.eleventh : null;
                    updateLiveDataRegistration(13, eleventh);
                    eleventhGet = (eleventh != null) ? (String) eleventh.getValue() : null;
                } else {
                    eleventhGet = null;
                }
                if ((dirtyFlags & 0xac000L) != 0) {
                    // read profileViewModel.liveData22.getValue().eighth
                    LiveData eighth = (profileSummaryGet != null) ? profileSummaryGet.eighth : null;
                    updateLiveDataRegistration(14, eighth);
                    eighthGet = (eighth != null) ? (String) eighth.getValue() : null;
                } else {
                    eighthGet = null;
                }
                if ((dirtyFlags & 0xb8000L) != 0) {
                    // read profileViewModel.liveData22.getValue().eighteenth
                    LiveData eighteenth = (profileSummaryGet != null) ? profileSummaryGet.eighteenth : null;
                    updateLiveDataRegistration(16, eighteenth);
                    eighteenthGet = (eighteenth != null) ? (String) eighteenth.getValue() : null;
                } else {
                    eighteenthGet = null;
                }
            } else {
                // Every bundle field mask is a subset of 0xbf228, so when this branch runs none of
                // their writes fire and these nulls never reach a view.
                eighteenthGet = null;
                sixthGet = null;
                eighthGet = null;
                thirdGet = null;
                twentiethGet = null;
                fifthGet = null;
                sixthNotNull = false;
                eleventhGet = null;
            }
        } else {
            // Same reasoning for the whole profile side: each profile write mask is a subset of
            // 0xbfbf8.
            sixthNotNull = false;
            eighteenthGet = null;
            sixthGet = null;
            eighthGet = null;
            eleventhGet = null;
            statusGet = null;
            profileImageUrlGet = null;
            titleSecondGet = null;
            educationTitleGet = null;
            thirdGet = null;
            twentiethGet = null;
            fifthGet = null;
            titleGet = null;
        }

        String headerTextGet;
        int scrollVisibility;
        boolean loadingFlagGet;
        // Summary view model reads. 0xc0406 covers loading (0x2), subtitle (0x4) and
        // loadingLiveData (0x400).
        if ((dirtyFlags & 0xc0406L) != 0) {
            // 0xc0002 combines invalidate-all, new summary view model and the loading flag's bit
            // 0x2.
            if ((dirtyFlags & 0xc0002L) != 0) {
                // read summaryViewModel.loading
                ObservableBoolean loadingFlag = (summaryViewModel != null) ? summaryViewModel.loading : null;
                updateRegistration(1, loadingFlag);
                // A missing view model or field reads as false and is passed to setLoading as
                // such.
                loadingFlagGet = (loadingFlag != null) ? loadingFlag.get() : false;
            } else {
                loadingFlagGet = false;
            }
            long headerDirty = dirtyFlags & 0xc0004L;
            if (headerDirty != 0) {
                // read summaryViewModel.subtitle
                LiveData headerText = (summaryViewModel != null) ? summaryViewModel.subtitle : null;
                updateLiveDataRegistration(2, headerText);
                headerTextGet = (headerText != null) ? (String) headerText.getValue() : null;
                boolean hasHeader = headerTextGet != null;
                if (headerDirty != 0) {
                    // These bits only mark, in the local copy, which branch of the visibility
                    // choice was taken.
                    dirtyFlags |= hasHeader ? 0x200000L : 0x100000L;
                }
                // the content is hidden while an error header is shown
                scrollVisibility = hasHeader ? View.GONE : View.VISIBLE;
            } else {
                // 0 equals View.VISIBLE, but visibility is applied only under 0xc0004, which this
                // branch never has.
                scrollVisibility = 0;
                headerTextGet = null;
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                // read summaryViewModel.loadingLiveData
                LiveData progressVisible = (summaryViewModel != null) ? summaryViewModel.loadingLiveData : null;
                updateLiveDataRegistration(10, progressVisible);
                // safeUnbox turns a null Boolean, from a missing view model, LiveData or value,
                // into false.
                progressVisibleGet = safeUnbox((progressVisible != null) ? (Boolean) progressVisible.getValue() : null);
            }
        } else {
            // None of the summary masks are set here, so these defaults are never applied.
            scrollVisibility = 0;
            progressVisibleGet = false;
            headerTextGet = null;
            loadingFlagGet = false;
        }

        String sixthPercent;
        if ((dirtyFlags & 0x800000L) != 0) {
            // Concatenation runs only for a non-null value, e.g. "42" becomes "42%"; without the
            // 0x800000 guard a null would render as "null%".
            sixthPercent = sixthGet + "%";
        } else {
            sixthPercent = null;
        }
        long percentDirty = dirtyFlags & 0xa8008L;
        // Three outcomes: null when the sixth value was not re-read (the write is then skipped),
        // "" when it is null, otherwise the value with a percent sign.
        String percentText = (percentDirty != 0) ? ((!sixthNotNull) ? "" : sixthPercent) : null;

        if ((dirtyFlags & 0xa0800L) != 0) {
            CircularImageView image = this.ivProfilePic;
            // The URL, possibly null, is handed to CommonUtils.loadImage together with a
            // placeholder drawable loaded from resources.
            CommonUtils.loadImage(image, profileImageUrlGet,
                    AppCompatResources.getDrawable(image.getContext(), com.vallelia.velbeno.R.drawable.placeholder_profile));
        }
        // Toolbar text and scroll visibility share the subtitle mask, so the header and content
        // always switch in the same pass.
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.layoutToolbar.setText(headerTextGet);
            this.mboundView1.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Foreground loader follows the loadingLiveData Boolean, background loader the loading
            // ObservableBoolean.
            this.progressForeground.setLoading(progressVisibleGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.progressBackground.setLoading(loadingFlagGet);
        }
        if ((dirtyFlags & 0xac000L) != 0) {
            // Each text write uses the same mask as its read above, so a view is touched only when
            // its source, the bundle, the holder or everything changed.
            TextViewBindingAdapter.setText(this.mboundView10, eighthGet);
        }
        if (percentDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, percentText);
        }
        if ((dirtyFlags & 0xb8000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, eighteenthGet);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, educationTitleGet);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, titleSecondGet);
        }
        if ((dirtyFlags & 0xa9000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, thirdGet);
        }
        if ((dirtyFlags & 0xa8200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, fifthGet);
        }
        if ((dirtyFlags & 0xaa000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, eleventhGet);
        }
        if ((dirtyFlags & 0xa8020L) != 0) {
            TextViewBindingAdapter.setText(this.textView109, twentiethGet);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, statusGet);
        }
        if ((dirtyFlags & 0xa0100L) != 0) {
            TextViewBindingAdapter.setText(this.tvRequestMoreInfo, titleGet);
        }
        // Children run their pending bindings after the parent's writes, so values such as the
        // toolbar's new text take effect within this same pass.
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(progressForeground);
        executeBindingsOn(progressBackground);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the two declared variables are accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.profileViewModel == variableId) {
            setProfileViewModel((LiveDataHolder) variable);
        } else if (BR.summaryViewModel == variableId) {
            setSummaryViewModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
