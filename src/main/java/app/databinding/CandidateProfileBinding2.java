/*
 * Binds a candidate profile screen to two inputs, a ScreenStateA presenter and a
 * CandidateProfileViewModel. It observes the LiveData and ObservableBoolean values reachable from
 * them, writes their strings into 43 text views, loads an avatar image, and feeds a header include
 * and two loading includes. Each observed slot, ids 0 to 52, owns one bit of the long mask
 * mDirtyFlags; bit 53 marks a new viewModel, bit 54 a new presenter and bit 55 a full refresh. A
 * change reaches onFieldChange, which sets the slot's bit and schedules a pass; executeBindings
 * then takes and clears the mask, re-reads only the values whose bits are set and writes only the
 * views those bits gate. Five presenter fields are LiveData holding ScreenStateC, D, E, F or H
 * objects whose own fields are LiveData, so a new container value re-reads every child beneath it;
 * LiveData is observed only once setLifecycleOwner supplies an owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import com.vallelia.velbeno.R;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateC;
import app.candidate.data.ScreenStateD;
import app.candidate.data.ScreenStateE;
import app.candidate.data.ScreenStateF;
import app.candidate.data.ScreenStateH;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Besides the constructor, the entry points are setPresenter, setViewModel, setVariable,
 * setLifecycleOwner and invalidateAll; the ViewDataBinding base class invokes onFieldChange and
 * executeBindings. The fields below are the views this class writes but does not pass to the
 * superclass constructor: text views at indices 3, 6, 13, 19 and 23 go only to the superclass.
 */
public class CandidateProfileBinding2 extends FragmentGaldeLixMyProfileModuleBinding {

    /**
     * Tells mapBindings which positions of the 104-entry binding array are filled by included
     * layouts rather than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding array indices 49 to 103, for views that are located by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Index 0 of the binding array; setIncludes(0, ...) declares the three included layouts as
     * children of this view.
     */
    private final FrameLayout rootLayout;
    /**
     * Included layout at index 47; its loading state follows viewModel.isLoading through slot 32.
     */
    private final LoadingBinding layoutProgressForeground;
    /**
     * Included layout at index 48; its loading state follows the ObservableBoolean
     * viewModel.loading through slot 42.
     */
    private final LoadingBinding layoutProgressBackground;
    /**
     * Its visibility is driven by whether viewModel.title currently holds a non-null string.
     */
    private final NestedScrollView scrollView;
    /**
     * Text views at indices 4 to 45 that this class writes itself; the number in each field name
     * equals its index in the binding array.
     */
    private final TextView textView10;
    private final TextView textView11;
    private final TextView textView12;
    private final TextView textView14;
    private final TextView textView15;
    private final TextView textView16;
    private final TextView textView17;
    private final TextView textView18;
    private final TextView textView20;
    private final TextView textView21;
    private final TextView textView22;
    private final TextView textView24;
    private final TextView textView25;
    private final TextView textView26;
    private final TextView textView27;
    private final TextView textView28;
    private final TextView textView29;
    private final TextView textView30;
    private final TextView textView31;
    private final TextView textView32;
    private final TextView textView33;
    private final TextView textView34;
    private final TextView textView35;
    private final TextView textView36;
    private final TextView textView37;
    private final TextView textView38;
    private final TextView textView39;
    private final TextView textView4;
    private final TextView textView40;
    private final TextView textView41;
    private final TextView textView42;
    private final TextView textView43;
    private final TextView textView44;
    private final TextView textView45;
    private final TextView textView5;
    private final TextView textView7;
    private final TextView textView8;
    private final TextView textView9;
    /**
     * Bits 0 to 52 mirror the observer slots (bit n is 1L << n, set by onChangeFieldN), bit 53
     * marks a new viewModel, bit 54 a new presenter and bit 55 a full refresh. The starting value
     * -1L is overwritten by invalidateAll at the end of the constructor. After construction it is
     * read or written only inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // 104 is the full size of the binding array: indices 0 to 45 for views the layout marks
        // for binding, 46 to 48 for the includes, and 49 to 103 for the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(104);
        ViewDataBinding.IncludedLayouts includedLayouts = sIncludes;
        // The three names are paired position by position with the index array and the layout
        // array passed to setIncludes.
        String[] includedLayoutNames = new String[3];
        includedLayoutNames[0] = "layout_error";
        includedLayoutNames[1] = "layout_progress_bar_foreground";
        includedLayoutNames[2] = "layout_progress_bar_background";
        // The includes nested under index 0 are stored as binding objects at 46, 47 and 48. Index
        // 46 is later cast to TitleTextBinding, and 47 and 48 are cast to LoadingBinding.
        includedLayouts.setIncludes(0, includedLayoutNames, new int[]{46, 47, 48}, new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});
        // Each index here must match the position the constructor casts and hands to the
        // superclass. Changing one entry without the other gives a ClassCastException or the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        // Indices are assigned in ascending order from 49 through 103, with no gaps, so the array
        // size of 104 covers the last entry.
        sViewsWithIds.put(R.id.tvPosition, 49);
        sViewsWithIds.put(R.id.tvPersonalInfo, 50);
        sViewsWithIds.put(R.id.flPersonalInfo, 51);
        sViewsWithIds.put(R.id.ivPersonalInfo, 52);
        sViewsWithIds.put(R.id.llPersonalInfo, 53);
        sViewsWithIds.put(R.id.tvContactInfo, 54);
        sViewsWithIds.put(R.id.flContactInfo, 55);
        sViewsWithIds.put(R.id.ivContactInfo, 56);
        sViewsWithIds.put(R.id.llContactInfo, 57);
        sViewsWithIds.put(R.id.llPresentAddress, 58);
        sViewsWithIds.put(R.id.tvPresentAddr, 59);
        sViewsWithIds.put(R.id.llPermanentAddress, 60);
        sViewsWithIds.put(R.id.tvPermanentAddr, 61);
        sViewsWithIds.put(R.id.llEmergencyAddress, 62);
        sViewsWithIds.put(R.id.tvEmergencyAddr, 63);
        sViewsWithIds.put(R.id.tvPreferences, 64);
        sViewsWithIds.put(R.id.flPreferences, 65);
        sViewsWithIds.put(R.id.ivPreferences, 66);
        sViewsWithIds.put(R.id.llPreferences, 67);
        sViewsWithIds.put(R.id.tvTotalExp, 68);
        sViewsWithIds.put(R.id.tvNoticePeriod, 69);
        sViewsWithIds.put(R.id.tvSkill, 70);
        sViewsWithIds.put(R.id.llSkill, 71);
        sViewsWithIds.put(R.id.tvEnrollAadhar, 72);
        sViewsWithIds.put(R.id.tvAdharNoTextData, 73);
        sViewsWithIds.put(R.id.llPanCard_Pref, 74);
        sViewsWithIds.put(R.id.tvApplyPAN_Pref, 75);
        sViewsWithIds.put(R.id.tvPanIssue, 76);
        sViewsWithIds.put(R.id.llValidPAN_Pref, 77);
        sViewsWithIds.put(R.id.tvNationality, 78);
        sViewsWithIds.put(R.id.llWorkedBefore, 79);
        sViewsWithIds.put(R.id.tvWorkedBefore, 80);
        sViewsWithIds.put(R.id.llWorked, 81);
        sViewsWithIds.put(R.id.tvBackgroundInfo, 82);
        sViewsWithIds.put(R.id.llBackgroundInfo, 83);
        sViewsWithIds.put(R.id.ivBackgroundInfo, 84);
        sViewsWithIds.put(R.id.llValidateBackgroundInfo, 85);
        sViewsWithIds.put(R.id.FbQuestion, 86);
        sViewsWithIds.put(R.id.tvBankInfo, 87);
        sViewsWithIds.put(R.id.llBankInfo, 88);
        sViewsWithIds.put(R.id.ivBankInfo, 89);
        sViewsWithIds.put(R.id.tvPassport, 90);
        sViewsWithIds.put(R.id.flPassport, 91);
        sViewsWithIds.put(R.id.ivPassport, 92);
        sViewsWithIds.put(R.id.llValidPassport, 93);
        sViewsWithIds.put(R.id.llValidVisa, 94);
        sViewsWithIds.put(R.id.tvAdditionalInfo, 95);
        sViewsWithIds.put(R.id.flAdditionalInfo, 96);
        sViewsWithIds.put(R.id.ivAdditionalInfo, 97);
        sViewsWithIds.put(R.id.llNationality, 98);
        sViewsWithIds.put(R.id.llPanCard_Apply, 99);
        sViewsWithIds.put(R.id.tvApplyPAN, 100);
        sViewsWithIds.put(R.id.tvPanIssueAddInfo, 101);
        sViewsWithIds.put(R.id.llValidPAN_AddInfo, 102);
        sViewsWithIds.put(R.id.tvApplyUAN, 103);
    }

    /**
     * Entry point used after inflating the layout. The view tree under root is walked once and
     * converted into the binding array consumed by the private constructor.
     */
    public CandidateProfileBinding2(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills the 104 slots with the views it finds and, at 46 to 48, with the
        // bindings of the included layouts.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 104, sIncludes, sViewsWithIds));
    }

    /**
     * Works only on an already-mapped array, so every cast below assumes the layout still places
     * each view at its expected index.
     */
    private CandidateProfileBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 53 reserves observer slots 0 to 52, matching the highest id used in the registrations
        // and in onFieldChange. The argument order must follow the superclass constructor exactly,
        // since each cast pins an array index to that parameter position.
        super(dataBindingComponent, root, 53, (LinearLayout) bindings[86], (FrameLayout) bindings[96], (FrameLayout) bindings[55], (FrameLayout) bindings[91], (FrameLayout) bindings[51], (FrameLayout) bindings[65], (ImageView) bindings[97], (ImageView) bindings[84], (ImageView) bindings[89], (ImageView) bindings[56], (ImageView) bindings[92], (ImageView) bindings[52], (ImageView) bindings[66], (CircularImageView) bindings[2], (TitleTextBinding) bindings[46], (LinearLayout) bindings[83], (LinearLayout) bindings[88], (LinearLayout) bindings[57], (LinearLayout) bindings[62], (LinearLayout) bindings[98], (LinearLayout) bindings[99], (LinearLayout) bindings[74], (LinearLayout) bindings[60], (LinearLayout) bindings[53], (LinearLayout) bindings[67], (LinearLayout) bindings[58], (FlexboxLayout) bindings[71], (LinearLayout) bindings[102], (LinearLayout) bindings[77], (LinearLayout) bindings[93], (LinearLayout) bindings[94], (LinearLayout) bindings[85], (LinearLayout) bindings[81], (LinearLayout) bindings[79], (TextView) bindings[95], (TextView) bindings[73], (TextView) bindings[100], (TextView) bindings[75], (TextView) bindings[103], (TextView) bindings[82], (TextView) bindings[87], (TextView) bindings[54], (TextView) bindings[13], (TextView) bindings[63], (TextView) bindings[72], (TextView) bindings[3], (TextView) bindings[78], (TextView) bindings[69], (TextView) bindings[76], (TextView) bindings[101], (TextView) bindings[90], (TextView) bindings[61], (TextView) bindings[50], (TextView) bindings[49], (TextView) bindings[64], (TextView) bindings[59], (TextView) bindings[70], (TextView) bindings[68], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[6], (TextView) bindings[80]);
        // Clears the binding tag mapBindings used to find the avatar, leaving the view's tag free.
        this.avatarImage.setTag(null);
        // Marks the header include as contained, so that its rebind requests are routed through
        // this binding instead of being scheduled on their own.
        this.setContainedBinding(this.headerInclude);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The foreground and background loaders are both LoadingBinding instances. Each must be
        // registered as contained, like the header, to share this binding's rebind scheduling.
        this.layoutProgressForeground = (LoadingBinding) bindings[47];
        this.setContainedBinding(this.layoutProgressForeground);
        this.layoutProgressBackground = (LoadingBinding) bindings[48];
        this.setContainedBinding(this.layoutProgressBackground);
        // The scroll view is kept here because executeBindings toggles its visibility together
        // with the header text.
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        // Every text view written by this class follows the same two steps: take it from the array
        // at the index in its name, then clear the tag that located it.
        this.textView10 = (TextView) bindings[10];
        this.textView10.setTag(null);
        this.textView11 = (TextView) bindings[11];
        this.textView11.setTag(null);
        this.textView12 = (TextView) bindings[12];
        this.textView12.setTag(null);
        this.textView14 = (TextView) bindings[14];
        this.textView14.setTag(null);
        this.textView15 = (TextView) bindings[15];
        this.textView15.setTag(null);
        this.textView16 = (TextView) bindings[16];
        this.textView16.setTag(null);
        this.textView17 = (TextView) bindings[17];
        this.textView17.setTag(null);
        this.textView18 = (TextView) bindings[18];
        this.textView18.setTag(null);
        this.textView20 = (TextView) bindings[20];
        this.textView20.setTag(null);
        this.textView21 = (TextView) bindings[21];
        this.textView21.setTag(null);
        this.textView22 = (TextView) bindings[22];
        this.textView22.setTag(null);
        this.textView24 = (TextView) bindings[24];
        this.textView24.setTag(null);
        this.textView25 = (TextView) bindings[25];
        this.textView25.setTag(null);
        this.textView26 = (TextView) bindings[26];
        this.textView26.setTag(null);
        this.textView27 = (TextView) bindings[27];
        this.textView27.setTag(null);
        this.textView28 = (TextView) bindings[28];
        this.textView28.setTag(null);
        this.textView29 = (TextView) bindings[29];
        this.textView29.setTag(null);
        this.textView30 = (TextView) bindings[30];
        this.textView30.setTag(null);
        this.textView31 = (TextView) bindings[31];
        this.textView31.setTag(null);
        this.textView32 = (TextView) bindings[32];
        this.textView32.setTag(null);
        this.textView33 = (TextView) bindings[33];
        this.textView33.setTag(null);
        this.textView34 = (TextView) bindings[34];
        this.textView34.setTag(null);
        this.textView35 = (TextView) bindings[35];
        this.textView35.setTag(null);
        this.textView36 = (TextView) bindings[36];
        this.textView36.setTag(null);
        this.textView37 = (TextView) bindings[37];
        this.textView37.setTag(null);
        this.textView38 = (TextView) bindings[38];
        this.textView38.setTag(null);
        this.textView39 = (TextView) bindings[39];
        this.textView39.setTag(null);
        this.textView4 = (TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView40 = (TextView) bindings[40];
        this.textView40.setTag(null);
        this.textView41 = (TextView) bindings[41];
        this.textView41.setTag(null);
        this.textView42 = (TextView) bindings[42];
        this.textView42.setTag(null);
        this.textView43 = (TextView) bindings[43];
        this.textView43.setTag(null);
        this.textView44 = (TextView) bindings[44];
        this.textView44.setTag(null);
        this.textView45 = (TextView) bindings[45];
        this.textView45.setTag(null);
        this.textView5 = (TextView) bindings[5];
        this.textView5.setTag(null);
        this.textView7 = (TextView) bindings[7];
        this.textView7.setTag(null);
        this.textView8 = (TextView) bindings[8];
        this.textView8.setTag(null);
        this.textView9 = (TextView) bindings[9];
        this.textView9.setTag(null);
        // These five views are held by the superclass but written by executeBindings, so their
        // binding tags are cleared here as well.
        this.valueTwo.setTag(null);
        this.valueFive.setTag(null);
        this.valueEighteen.setTag(null);
        this.valueNineteen.setTag(null);
        this.valueTwenty.setTag(null);
        // Stores this binding as the root view's tag, which is how the binding is later found from
        // its root view.
        this.setRootTag(root);
        // Replaces the initial -1L mask with bit 55 alone and schedules the first pass. Every
        // section mask contains bit 55, so that pass computes and writes everything.
        this.invalidateAll();
    }

    /**
     * Slot 26 observes ScreenStateE.slot4. Its bit, 1L << 26 = 67108864, occurs only in
     * textView16's mask and in the E section mask, so the next pass rewrites textView16 alone.
     */
    private boolean onChangeField26(MutableLiveData observable, int i) {
        // Only fieldId 0, the id carried by LiveData and whole-object change notifications, marks
        // the slot dirty. Any other id returns false, and no rebind is requested.
        if (i == 0) {
            // The lock on this guards mDirtyFlags. executeBindings swaps the mask to zero under
            // the same lock, so a bit set while a pass is running survives for the next pass.
            synchronized (this) {
                // OR keeps bits already pending from other slots. Returning true makes the base
                // class request a rebind.
                this.mDirtyFlags |= 67108864L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 23 observes the LiveData holding the ScreenStateF object. Setting 8388608 (1L << 23)
     * makes the next pass re-read that object and its slot3, rewriting textView18.
     */
    private boolean onChangeField23(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14 observes ScreenStateF.slot3, the text of textView18. Bit 16384 is one of the four
     * bits in textView18's mask 0xc0000000804000.
     */
    private boolean onChangeField14(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 36 observes the LiveData holding the ScreenStateH object. Bit 68719476736 (1L << 36) is
     * in all eight H masks, so valueEighteen, valueNineteen, textView20 to 22 and textView24 to 26
     * are all recomputed and written.
     */
    private boolean onChangeField36(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 68719476736L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 30 observes ScreenStateH.slot7. Its bit 1073741824 reaches only the valueNineteen mask
     * 0xc0001040000000.
     */
    private boolean onChangeField30(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 27 observes ScreenStateH.slot5. Bit 134217728 triggers only the textView22 branch and
     * its write.
     */
    private boolean onChangeField27(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 47 observes ScreenStateH.slot4. Bit 140737488355328 (1L << 47) drives only textView21,
     * whose mask is 0xc0801000000000.
     */
    private boolean onChangeField47(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 140737488355328L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18 observes ScreenStateH.slot3. Bit 262144 limits the next pass to re-reading and
     * writing textView20.
     */
    private boolean onChangeField18(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 34 observes ScreenStateH.slot2. Bit 17179869184 (1L << 34) is in the valueEighteen mask
     * 0xc0001400000000 only.
     */
    private boolean onChangeField34(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 17179869184L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 28 observes ScreenStateH.slot10. Bit 268435456 updates textView26 and nothing else.
     */
    private boolean onChangeField28(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 24 observes ScreenStateH.slot9. Bit 16777216 (1L << 24) selects only the textView25
     * branch.
     */
    private boolean onChangeField24(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 21 observes presenter.textView5Text directly, with no container object. Bit 2097152
     * rewrites textView5.
     */
    private boolean onChangeField21(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 observes ScreenStateH.slot8. Bit 2 appears in textView24's mask 0xc0001000000002 and
     * in the H section mask.
     */
    private boolean onChangeField1(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 observes the LiveData holding the ScreenStateD object. Bit 64 is in all 19 D child
     * masks, so a new object re-reads and rewrites textView27 to textView45.
     */
    private boolean onChangeField6(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 40 observes presenter.valueFiveText. Bit 1099511627776 (1L << 40) drives only the
     * valueFive text.
     */
    private boolean onChangeField40(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1099511627776L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 observes ScreenStateD.slot8. Bit 16 selects textView34 through mask 0xc0000000000050.
     */
    private boolean onChangeField4(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 22 observes ScreenStateD.slot5. Bit 4194304 reaches only textView31.
     */
    private boolean onChangeField22(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 35 observes the LiveData holding the ScreenStateC object. Bit 34359738368 (1L << 35) is
     * in the masks for textView7 to textView12 and valueTwo, so all seven are recomputed.
     */
    private boolean onChangeField35(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 34359738368L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 observes ScreenStateC.slot5. Bit 1024 triggers only the textView7 branch.
     */
    private boolean onChangeField10(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 observes ScreenStateD.slot12. Bit 2048 updates textView38 only.
     */
    private boolean onChangeField11(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 43 observes ScreenStateC.slot6. Bit 8796093022208 (1L << 43) drives textView8 through
     * mask 0xc0080800000000.
     */
    private boolean onChangeField43(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8796093022208L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19 observes ScreenStateD.slot4. Bit 524288 updates only textView30.
     */
    private boolean onChangeField19(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 observes ScreenStateC.slot8. Bit 512 selects the textView9 branch and write.
     */
    private boolean onChangeField9(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 observes ScreenStateD.slot9. Bit 32 reaches only textView35.
     */
    private boolean onChangeField5(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 52 observes ScreenStateC.slot19. Bit 4503599627370496 (1L << 52) rewrites textView12
     * through mask 0xd0000800000000.
     */
    private boolean onChangeField52(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4503599627370496L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 51 observes ScreenStateC.slot3. Bit 2251799813685248 re-evaluates the percentage: a
     * value of "85" becomes the text "85%" in textView11, and null becomes an empty string.
     */
    private boolean onChangeField51(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2251799813685248L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12 observes ScreenStateD.slot7. Bit 4096 updates textView33 only.
     */
    private boolean onChangeField12(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15 observes ScreenStateC.slot11. Bit 32768 (1L << 15) drives only textView10.
     */
    private boolean onChangeField15(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 37 observes ScreenStateC.slot21. Bit 137438953472 updates valueTwo, a view held by the
     * superclass.
     */
    private boolean onChangeField37(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 137438953472L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 observes ScreenStateD.slot15. Bit 256 reaches textView41 only.
     */
    private boolean onChangeField8(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17 observes presenter.profileImageUrl. Bit 131072 repeats the image load into the
     * avatar with the new URL.
     */
    private boolean onChangeField17(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 observes ScreenStateD.slot14. Bit 1 sits in textView40's mask 0xc0000000000041, so
     * only that view is rewritten.
     */
    private boolean onChangeField0(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16 observes presenter.valueTwentyText. Bit 65536 updates valueTwenty only.
     */
    private boolean onChangeField16(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 observes presenter.textView4Text directly. Bit 8 rewrites textView4 through mask
     * 0xc0000000000008.
     */
    private boolean onChangeField3(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 39 observes ScreenStateD.slot11. Bit 549755813888 (1L << 39) updates textView37 only.
     */
    private boolean onChangeField39(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 549755813888L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds an TitleTextBinding instead of an MutableLiveData and sets bit 2 (4 = 2^2).
     */
    private boolean onChangeField2(TitleTextBinding errorLayoutBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 31 observes ScreenStateD.slot2. Bit 2147483648 reaches textView28 only.
     */
    private boolean onChangeField31(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2147483648L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13 observes viewModel.title. Bit 8192 re-evaluates the header text and the scroll view
     * visibility together.
     */
    private boolean onChangeField13(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 46 observes ScreenStateD.slot13. Bit 70368744177664 drives textView39 only.
     */
    private boolean onChangeField46(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 70368744177664L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 32 observes viewModel.isLoading. Bit 4294967296 (1L << 32) updates only the foreground
     * loader.
     */
    private boolean onChangeField32(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4294967296L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 observes ScreenStateD.slot6. Bit 128 updates textView32 through mask
     * 0xc00000000000c0.
     */
    private boolean onChangeField7(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 42 is the only ObservableBoolean slot and tracks viewModel.loading. Setting the
     * ObservableBoolean notifies with fieldId 0, which sets bit 4398046511104 and updates the
     * background loader.
     */
    private boolean onChangeField42(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4398046511104L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 44 observes ScreenStateD.slot19. Bit 17592186044416 reaches textView45 only.
     */
    private boolean onChangeField44(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 17592186044416L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 48 observes ScreenStateD.slot3. Bit 281474976710656 (1L << 48) updates textView29 only.
     */
    private boolean onChangeField48(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 281474976710656L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 41 observes ScreenStateD.slot16. Bit 2199023255552 drives textView42 only.
     */
    private boolean onChangeField41(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2199023255552L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 50 observes ScreenStateD.slot17. Bit 1125899906842624 updates textView43 through mask
     * 0xc4000000000040.
     */
    private boolean onChangeField50(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1125899906842624L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 38 observes ScreenStateD.slot1. Bit 274877906944 reaches textView27 only.
     */
    private boolean onChangeField38(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 274877906944L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 33 observes ScreenStateD.slot18. Bit 8589934592 (1L << 33) updates textView44 only.
     */
    private boolean onChangeField33(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8589934592L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 45 observes ScreenStateD.slot10. Bit 35184372088832 drives textView36 only.
     */
    private boolean onChangeField45(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 35184372088832L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 25 observes the LiveData holding the ScreenStateE object. Bit 33554432 is in all four E
     * masks, so textView14 to textView17 are recomputed.
     */
    private boolean onChangeField25(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 29 observes ScreenStateE.slot3. Bit 536870912 updates textView15 only.
     */
    private boolean onChangeField29(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 49 observes ScreenStateE.slot1. Bit 562949953421312 (1L << 49) drives textView14 only.
     */
    private boolean onChangeField49(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 562949953421312L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 20 observes ScreenStateE.slot5. Bit 1048576 reaches textView17 only.
     */
    private boolean onChangeField20(MutableLiveData observable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
                return true;
            }
        }
        return false;
    }

    /**
     * LiveData registrations only deliver changes while a lifecycle owner is set, so this must be
     * called for slot updates to reach the views.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The includes keep their own registrations, so each needs the same owner. Without it,
        // their LiveData would not be observed.
        this.headerInclude.setLifecycleOwner(owner);
        this.layoutProgressForeground.setLifecycleOwner(owner);
        this.layoutProgressBackground.setLifecycleOwner(owner);
    }

    /**
     * Replacing the presenter sets bit 54, which is present in every presenter-side mask. The next
     * pass therefore re-reads all presenter values and re-registers each presenter slot against
     * the new object.
     */
    @Override
    public void setPresenter(ScreenStateA presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x40000000000000 is 1L << 54. It is set before requestRebind, so the scheduled pass
            // is certain to see it.
            this.mDirtyFlags |= 0x40000000000000L;
        }
        // Informs property callbacks registered on this binding, using id 1, that the presenter
        // changed.
        this.notifyPropertyChanged(1);
        // Schedules a pass rather than binding at once, so several setter calls in a row lead to
        // one executeBindings.
        super.requestRebind();
    }

    /**
     * Replacing the viewModel sets bit 53, which occurs only in the masks of the header, the
     * scroll view and the two loaders.
     */
    @Override
    public void setViewModel(CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20000000000000 is 1L << 53. Presenter-side masks start with 0xc or 0xd, which lack
            // bit 53, so this never recomputes presenter text.
            this.mDirtyFlags |= 0x20000000000000L;
        }
        // Informs property callbacks on this binding, using id 32, that the viewModel changed.
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Performs one binding pass in two phases: first it computes values under masks of dirty bits,
     * then it writes views under the same masks. Example: only ScreenStateC.slot5 changes, so the
     * mask is 0x400 (bit 10). The viewModel block is skipped, the presenter and C blocks are
     * entered, the D, E, F and H blocks are skipped, and only textView7 is re-read and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock means a change that arrives during the pass
        // sets a fresh bit and triggers another pass, instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies keep the whole pass consistent even if a setter replaces a variable halfway
        // through.
        CandidateProfileViewModel viewModel = this.viewModel;
        ScreenStateA presenter = this.presenter;
        String headerTitleValue;
        int scrollViewVisibility;
        boolean isLoadingValue;
        boolean loadingFlagValue;
        // 0xa0040100002000 is bits 55 and 53 (full refresh, new viewModel) plus 42, 32 and 13, the
        // three viewModel slots. Bit 54 is not included, so setPresenter alone skips this block.
        if ((0xa0040100002000L & dirtyFlags) != 0L) {
            // Bits 55, 53 and 13: the title is re-read on a full refresh, a new viewModel or a
            // title change.
            long headerTitleFlags = dirtyFlags & 0xa0000000002000L;
            if (headerTitleFlags != 0L) {
                LiveData headerTitle;
                // With a null viewModel the LiveData is null, and registering null in slot 13
                // drops the observer left by any previous viewModel.
                if (viewModel != null) {
                    headerTitle = viewModel.title;
                } else {
                    headerTitle = null;
                }
                // Replaces whatever LiveData slot 13 held with this one. Once an owner is set, a
                // later title change calls onChangeField13.
                this.updateLiveDataRegistration(13, headerTitle);
                if (headerTitle != null) {
                    headerTitleValue = (String) headerTitle.getValue();
                } else {
                    headerTitleValue = null;
                }
                // Example: the title "Profile" makes this true, and the visibility below becomes
                // GONE (8); a null title gives VISIBLE (0).
                boolean hasHeaderTitle = headerTitleValue != null;
                if (headerTitleFlags != 0L) {
                    // Only the local copy records the branch taken, bit 57 for a title and bit 56
                    // for none. The field mDirtyFlags is not touched.
                    dirtyFlags |= hasHeaderTitle ? 0x200000000000000L : 0x100000000000000L;
                }
                // the content is hidden while a header title is present
                scrollViewVisibility = hasHeaderTitle ? View.GONE : View.VISIBLE;
            } else {
                // These placeholders satisfy definite assignment only. The write at the end uses
                // the same 0xa0000000002000 mask, so they are never applied to a view.
                scrollViewVisibility = 0;
                headerTitleValue = null;
            }
            // Bits 55, 53 and 32 gate the foreground loader's value, and the same mask gates its
            // write later.
            if ((dirtyFlags & 0xa0000100000000L) != 0L) {
                LiveData isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                // Slot 32 follows viewModel.isLoading.
                this.updateLiveDataRegistration(32, isLoading);
                // safeUnbox turns a null LiveData or a null Boolean value into false, so the
                // foreground loader stays off until a real value arrives.
                isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
            } else {
                isLoadingValue = false;
            }
            if ((dirtyFlags & 0xa0040000000000L) != 0L) {
                ObservableBoolean loadingFlag;
                if (viewModel != null) {
                    loadingFlag = viewModel.loading;
                } else {
                    loadingFlag = null;
                }
                // updateRegistration is used because loading is an ObservableBoolean, which is
                // observed through a property callback rather than a LiveData observer. Its
                // changes therefore arrive without a lifecycle owner.
                this.updateRegistration(42, loadingFlag);
                if (loadingFlag != null) {
                    loadingFlagValue = loadingFlag.get();
                } else {
                    loadingFlagValue = false;
                }
            } else {
                loadingFlagValue = false;
            }
        } else {
            // No viewModel bit is set, and the later write masks require the same bits, so none of
            // these defaults reaches a view.
            loadingFlagValue = false;
            scrollViewVisibility = 0;
            isLoadingValue = false;
            headerTitleValue = null;
        }
        // Declared without values. Each one is assigned on every path below, either from its
        // LiveData or as null or false in the matching else branch, which definite assignment
        // requires before the writes at the end.
        String valueEighteenValue;
        String textView43Value;
        String textView4Value;
        String textView40Value;
        String textView34Value;
        String textView12Value;
        String textView32Value;
        String textView38Value;
        String textView33Value;
        String textView30Value;
        String textView31Value;
        String textView28Value;
        String textView44Value;
        String textView27Value;
        String textView37Value;
        String textView42Value;
        String textView45Value;
        String textView36Value;
        String textView39Value;
        String textView29Value;
        String valueTwentyValue;
        String textView5Value;
        String textView41Value;
        String textView14Value;
        String textView9Value;
        String textView7Value;
        String textView10Value;
        String valueTwoValue;
        String textView8Value;
        String textView35Value;
        String textView24Value;
        String textView25Value;
        String textView22Value;
        String textView26Value;
        String valueNineteenValue;
        String textView20Value;
        String percentageValue;
        String textView21Value;
        boolean hasPercentage;
        String profileImageUrl;
        String valueFiveValue;
        String textView18Value;
        String textView17Value;
        String textView16Value;
        String textView15Value;
        // 0xdffbfeffffdffb covers every bit from 0 to 55 except 2, 13, 32, 42 and 53. That means
        // every presenter-reachable slot, the presenter bit 54 and the full-refresh bit 55.
        if ((dirtyFlags & 0xdffbfeffffdffbL) != 0L) {
            if ((dirtyFlags & 0xc0000000000008L) != 0L) {
                LiveData textView4Text;
                // With a null presenter, every value derived below is null and each slot is
                // registered with null. This clears old observers, and the views then receive null
                // text.
                if (presenter != null) {
                    textView4Text = presenter.textView4Text;
                } else {
                    textView4Text = null;
                }
                // Slot 3 follows presenter.textView4Text. It has no container, so its mask is just
                // bits 55, 54 and 3.
                this.updateLiveDataRegistration(3, textView4Text);
                if (textView4Text != null) {
                    textView4Value = (String) textView4Text.getValue();
                } else {
                    textView4Value = null;
                }
            } else {
                textView4Value = null;
            }
            // The D block runs for bit 55, bit 54, container slot 6, or any of its 19 child slots
            // (0, 4, 5, 7, 8, 11, 12, 19, 22, 31, 33, 38, 39, 41, 44, 45, 46, 48, 50). A single
            // child change therefore still re-reads the container to reach that child.
            if ((dirtyFlags & 0xc572c2804819f1L) != 0L) {
                LiveData screenStateDData;
                if (presenter != null) {
                    // Personal details (ScreenStateD): textView27 to 45 show slot1 to slot19 in order.
                    screenStateDData = presenter.screenStateD;
                } else {
                    screenStateDData = null;
                }
                // Slot 6 holds the LiveData wrapping the ScreenStateD object. Bit 6 is in every
                // child mask, so when a new object arrives, all 19 children are re-read from it
                // and their slots are re-registered to its LiveData.
                this.updateLiveDataRegistration(6, screenStateDData);
                ScreenStateD screenStateD;
                if (screenStateDData != null) {
                    screenStateD = (ScreenStateD) screenStateDData.getValue();
                } else {
                    screenStateD = null;
                }
                // Each child mask is bits 55, 54 and 6 plus the child's own slot; here
                // 0xc0000000000041 means 55, 54, 6 and 0. The write for textView40 tests the same
                // mask.
                if ((dirtyFlags & 0xc0000000000041L) != 0L) {
                    LiveData textView40Text;
                    if (screenStateD != null) {
                        textView40Text = screenStateD.slot14;
                    } else {
                        textView40Text = null;
                    }
                    // Registering a different LiveData in slot 0 stops observing the previous one,
                    // so the slot14 of a replaced ScreenStateD no longer triggers updates.
                    this.updateLiveDataRegistration(0, textView40Text);
                    if (textView40Text != null) {
                        textView40Value = (String) textView40Text.getValue();
                    } else {
                        textView40Value = null;
                    }
                } else {
                    textView40Value = null;
                }
                if ((dirtyFlags & 0xc0000000000050L) != 0L) {
                    LiveData textView34Text;
                    if (screenStateD != null) {
                        textView34Text = screenStateD.slot8;
                    } else {
                        textView34Text = null;
                    }
                    // Slot 4 takes slot8's LiveData. Like every child in this block, it is
                    // registered even when screenStateD is null, which clears the slot.
                    this.updateLiveDataRegistration(4, textView34Text);
                    if (textView34Text != null) {
                        textView34Value = (String) textView34Text.getValue();
                    } else {
                        textView34Value = null;
                    }
                } else {
                    textView34Value = null;
                }
                if ((dirtyFlags & 0xc0000000000060L) != 0L) {
                    LiveData textView35Text;
                    if (screenStateD != null) {
                        textView35Text = screenStateD.slot9;
                    } else {
                        textView35Text = null;
                    }
                    this.updateLiveDataRegistration(5, textView35Text);
                    if (textView35Text != null) {
                        textView35Value = (String) textView35Text.getValue();
                    } else {
                        textView35Value = null;
                    }
                } else {
                    textView35Value = null;
                }
                if ((dirtyFlags & 0xc00000000000c0L) != 0L) {
                    LiveData textView32Text;
                    if (screenStateD != null) {
                        textView32Text = screenStateD.slot6;
                    } else {
                        textView32Text = null;
                    }
                    this.updateLiveDataRegistration(7, textView32Text);
                    if (textView32Text != null) {
                        textView32Value = (String) textView32Text.getValue();
                    } else {
                        textView32Value = null;
                    }
                } else {
                    textView32Value = null;
                }
                if ((dirtyFlags & 0xc0000000000140L) != 0L) {
                    LiveData textView41Text;
                    if (screenStateD != null) {
                        textView41Text = screenStateD.slot15;
                    } else {
                        textView41Text = null;
                    }
                    this.updateLiveDataRegistration(8, textView41Text);
                    if (textView41Text != null) {
                        textView41Value = (String) textView41Text.getValue();
                    } else {
                        textView41Value = null;
                    }
                } else {
                    textView41Value = null;
                }
                if ((dirtyFlags & 0xc0000000000840L) != 0L) {
                    LiveData textView38Text;
                    if (screenStateD != null) {
                        textView38Text = screenStateD.slot12;
                    } else {
                        textView38Text = null;
                    }
                    this.updateLiveDataRegistration(11, textView38Text);
                    if (textView38Text != null) {
                        textView38Value = (String) textView38Text.getValue();
                    } else {
                        textView38Value = null;
                    }
                } else {
                    textView38Value = null;
                }
                if ((dirtyFlags & 0xc0000000001040L) != 0L) {
                    LiveData textView33Text;
                    if (screenStateD != null) {
                        textView33Text = screenStateD.slot7;
                    } else {
                        textView33Text = null;
                    }
                    this.updateLiveDataRegistration(12, textView33Text);
                    if (textView33Text != null) {
                        textView33Value = (String) textView33Text.getValue();
                    } else {
                        textView33Value = null;
                    }
                } else {
                    textView33Value = null;
                }
                if ((dirtyFlags & 0xc0000000080040L) != 0L) {
                    LiveData textView30Text;
                    if (screenStateD != null) {
                        textView30Text = screenStateD.slot4;
                    } else {
                        textView30Text = null;
                    }
                    this.updateLiveDataRegistration(19, textView30Text);
                    if (textView30Text != null) {
                        textView30Value = (String) textView30Text.getValue();
                    } else {
                        textView30Value = null;
                    }
                } else {
                    textView30Value = null;
                }
                if ((dirtyFlags & 0xc0000000400040L) != 0L) {
                    LiveData textView31Text;
                    if (screenStateD != null) {
                        textView31Text = screenStateD.slot5;
                    } else {
                        textView31Text = null;
                    }
                    this.updateLiveDataRegistration(22, textView31Text);
                    if (textView31Text != null) {
                        textView31Value = (String) textView31Text.getValue();
                    } else {
                        textView31Value = null;
                    }
                } else {
                    textView31Value = null;
                }
                if ((dirtyFlags & 0xc0000080000040L) != 0L) {
                    LiveData textView28Text;
                    if (screenStateD != null) {
                        textView28Text = screenStateD.slot2;
                    } else {
                        textView28Text = null;
                    }
                    // Slot 31 sits at bit 31. Its mask literal 0xc0000080000040 therefore has the
                    // single bit 0x80000000 between the container bit 6 and the top bits 55 and
                    // 54.
                    this.updateLiveDataRegistration(31, textView28Text);
                    if (textView28Text != null) {
                        textView28Value = (String) textView28Text.getValue();
                    } else {
                        textView28Value = null;
                    }
                } else {
                    textView28Value = null;
                }
                if ((dirtyFlags & 0xc0000200000040L) != 0L) {
                    LiveData textView44Text;
                    if (screenStateD != null) {
                        textView44Text = screenStateD.slot18;
                    } else {
                        textView44Text = null;
                    }
                    this.updateLiveDataRegistration(33, textView44Text);
                    if (textView44Text != null) {
                        textView44Value = (String) textView44Text.getValue();
                    } else {
                        textView44Value = null;
                    }
                } else {
                    textView44Value = null;
                }
                if ((dirtyFlags & 0xc0004000000040L) != 0L) {
                    LiveData textView27Text;
                    if (screenStateD != null) {
                        textView27Text = screenStateD.slot1;
                    } else {
                        textView27Text = null;
                    }
                    this.updateLiveDataRegistration(38, textView27Text);
                    if (textView27Text != null) {
                        textView27Value = (String) textView27Text.getValue();
                    } else {
                        textView27Value = null;
                    }
                } else {
                    textView27Value = null;
                }
                if ((dirtyFlags & 0xc0008000000040L) != 0L) {
                    LiveData textView37Text;
                    if (screenStateD != null) {
                        textView37Text = screenStateD.slot11;
                    } else {
                        textView37Text = null;
                    }
                    this.updateLiveDataRegistration(39, textView37Text);
                    if (textView37Text != null) {
                        textView37Value = (String) textView37Text.getValue();
                    } else {
                        textView37Value = null;
                    }
                } else {
                    textView37Value = null;
                }
                if ((dirtyFlags & 0xc0020000000040L) != 0L) {
                    LiveData textView42Text;
                    if (screenStateD != null) {
                        textView42Text = screenStateD.slot16;
                    } else {
                        textView42Text = null;
                    }
                    this.updateLiveDataRegistration(41, textView42Text);
                    if (textView42Text != null) {
                        textView42Value = (String) textView42Text.getValue();
                    } else {
                        textView42Value = null;
                    }
                } else {
                    textView42Value = null;
                }
                if ((dirtyFlags & 0xc0100000000040L) != 0L) {
                    LiveData textView45Text;
                    if (screenStateD != null) {
                        textView45Text = screenStateD.slot19;
                    } else {
                        textView45Text = null;
                    }
                    this.updateLiveDataRegistration(44, textView45Text);
                    if (textView45Text != null) {
                        textView45Value = (String) textView45Text.getValue();
                    } else {
                        textView45Value = null;
                    }
                } else {
                    textView45Value = null;
                }
                if ((dirtyFlags & 0xc0200000000040L) != 0L) {
                    LiveData textView36Text;
                    if (screenStateD != null) {
                        textView36Text = screenStateD.slot10;
                    } else {
                        textView36Text = null;
                    }
                    this.updateLiveDataRegistration(45, textView36Text);
                    if (textView36Text != null) {
                        textView36Value = (String) textView36Text.getValue();
                    } else {
                        textView36Value = null;
                    }
                } else {
                    textView36Value = null;
                }
                if ((dirtyFlags & 0xc0400000000040L) != 0L) {
                    LiveData textView39Text;
                    if (screenStateD != null) {
                        textView39Text = screenStateD.slot13;
                    } else {
                        textView39Text = null;
                    }
                    this.updateLiveDataRegistration(46, textView39Text);
                    if (textView39Text != null) {
                        textView39Value = (String) textView39Text.getValue();
                    } else {
                        textView39Value = null;
                    }
                } else {
                    textView39Value = null;
                }
                if ((dirtyFlags & 0xc1000000000040L) != 0L) {
                    LiveData textView29Text;
                    if (screenStateD != null) {
                        textView29Text = screenStateD.slot3;
                    } else {
                        textView29Text = null;
                    }
                    this.updateLiveDataRegistration(48, textView29Text);
                    if (textView29Text != null) {
                        textView29Value = (String) textView29Text.getValue();
                    } else {
                        textView29Value = null;
                    }
                } else {
                    textView29Value = null;
                }
                if ((dirtyFlags & 0xc4000000000040L) != 0L) {
                    LiveData textView43Text;
                    if (screenStateD != null) {
                        textView43Text = screenStateD.slot17;
                    } else {
                        textView43Text = null;
                    }
                    this.updateLiveDataRegistration(50, textView43Text);
                    if (textView43Text != null) {
                        textView43Value = (String) textView43Text.getValue();
                    } else {
                        textView43Value = null;
                    }
                } else {
                    textView43Value = null;
                }
            } else {
                // No D bit is set. The write masks for textView27 to textView45 are subsets of
                // this block's mask, so these nulls are never written.
                textView27Value = null;
                textView29Value = null;
                textView41Value = null;
                textView35Value = null;
                textView43Value = null;
                textView40Value = null;
                textView34Value = null;
                textView32Value = null;
                textView38Value = null;
                textView33Value = null;
                textView30Value = null;
                textView31Value = null;
                textView28Value = null;
                textView44Value = null;
                textView37Value = null;
                textView42Value = null;
                textView45Value = null;
                textView36Value = null;
                textView39Value = null;
            }
            // valueTwenty reads presenter.valueTwentyText directly, under bits 55, 54 and 16.
            if ((dirtyFlags & 0xc0000000010000L) != 0L) {
                LiveData valueTwentyText;
                if (presenter != null) {
                    valueTwentyText = presenter.valueTwentyText;
                } else {
                    valueTwentyText = null;
                }
                this.updateLiveDataRegistration(16, valueTwentyText);
                if (valueTwentyText != null) {
                    valueTwentyValue = (String) valueTwentyText.getValue();
                } else {
                    valueTwentyValue = null;
                }
            } else {
                valueTwentyValue = null;
            }
            // Slot 17 tracks the image URL. The same 0xc0000000020000 mask gates the image load
            // near the end of the pass.
            if ((dirtyFlags & 0xc0000000020000L) != 0L) {
                LiveData profileImage;
                if (presenter != null) {
                    profileImage = presenter.profileImageUrl;
                } else {
                    profileImage = null;
                }
                this.updateLiveDataRegistration(17, profileImage);
                if (profileImage != null) {
                    profileImageUrl = (String) profileImage.getValue();
                } else {
                    profileImageUrl = null;
                }
            } else {
                profileImageUrl = null;
            }
            // textView5 reads presenter.textView5Text in slot 21, under bits 55, 54 and 21.
            if ((dirtyFlags & 0xc0000000200000L) != 0L) {
                LiveData textView5Text;
                if (presenter != null) {
                    textView5Text = presenter.textView5Text;
                } else {
                    textView5Text = null;
                }
                this.updateLiveDataRegistration(21, textView5Text);
                if (textView5Text != null) {
                    textView5Value = (String) textView5Text.getValue();
                } else {
                    textView5Value = null;
                }
            } else {
                textView5Value = null;
            }
            // The F block needs bit 55, 54, 23 (the container) or 14 (its only child, slot3).
            if ((dirtyFlags & 0xc0000000804000L) != 0L) {
                LiveData screenStateFData;
                if (presenter != null) {
                    // Bank (ScreenStateF, profile.BankDetails order): textView18 shows slot3, the account.
                    screenStateFData = presenter.screenStateF;
                } else {
                    screenStateFData = null;
                }
                // Slot 23 holds the LiveData wrapping the ScreenStateF object. A new object
                // re-enters this block, and slot 14 is moved to the new object's slot3.
                this.updateLiveDataRegistration(23, screenStateFData);
                ScreenStateF screenStateF;
                if (screenStateFData != null) {
                    screenStateF = (ScreenStateF) screenStateFData.getValue();
                } else {
                    screenStateF = null;
                }
                // There is no inner mask here. With a single consumer, the outer mask
                // 0xc0000000804000 is the same one that gates textView18's write.
                LiveData textView18Text;
                if (screenStateF != null) {
                    textView18Text = screenStateF.slot3;
                } else {
                    textView18Text = null;
                }
                this.updateLiveDataRegistration(14, textView18Text);
                if (textView18Text != null) {
                    textView18Value = (String) textView18Text.getValue();
                } else {
                    textView18Value = null;
                }
            } else {
                textView18Value = null;
            }
            // The E block covers bits 55 and 54, container slot 25, and the child slots 20, 26, 29
            // and 49.
            if ((dirtyFlags & 0xc2000026100000L) != 0L) {
                LiveData screenStateEData;
                if (presenter != null) {
                    // Background (ScreenStateE, profile.Background order): textView14 slot1 question, textView15
                    // slot3 answer text, textView16 slot4 second question, textView17 slot5 its answer.
                    screenStateEData = presenter.screenStateE;
                } else {
                    screenStateEData = null;
                }
                // Slot 25 holds the LiveData wrapping the ScreenStateE object. It is re-registered
                // on every entry, so replacing the presenter moves the observer to the new
                // presenter's container.
                this.updateLiveDataRegistration(25, screenStateEData);
                ScreenStateE screenStateE;
                if (screenStateEData != null) {
                    screenStateE = (ScreenStateE) screenStateEData.getValue();
                } else {
                    screenStateE = null;
                }
                // Each inner mask pairs the container bit 25 with one child bit; here it is 20,
                // for textView17.
                if ((dirtyFlags & 0xc0000002100000L) != 0L) {
                    LiveData textView17Text;
                    if (screenStateE != null) {
                        textView17Text = screenStateE.slot5;
                    } else {
                        textView17Text = null;
                    }
                    this.updateLiveDataRegistration(20, textView17Text);
                    if (textView17Text != null) {
                        textView17Value = (String) textView17Text.getValue();
                    } else {
                        textView17Value = null;
                    }
                } else {
                    textView17Value = null;
                }
                if ((dirtyFlags & 0xc0000006000000L) != 0L) {
                    LiveData textView16Text;
                    if (screenStateE != null) {
                        textView16Text = screenStateE.slot4;
                    } else {
                        textView16Text = null;
                    }
                    this.updateLiveDataRegistration(26, textView16Text);
                    if (textView16Text != null) {
                        textView16Value = (String) textView16Text.getValue();
                    } else {
                        textView16Value = null;
                    }
                } else {
                    textView16Value = null;
                }
                if ((dirtyFlags & 0xc0000022000000L) != 0L) {
                    LiveData textView15Text;
                    if (screenStateE != null) {
                        textView15Text = screenStateE.slot3;
                    } else {
                        textView15Text = null;
                    }
                    this.updateLiveDataRegistration(29, textView15Text);
                    if (textView15Text != null) {
                        textView15Value = (String) textView15Text.getValue();
                    } else {
                        textView15Value = null;
                    }
                } else {
                    textView15Value = null;
                }
                if ((dirtyFlags & 0xc2000002000000L) != 0L) {
                    LiveData textView14Text;
                    if (screenStateE != null) {
                        textView14Text = screenStateE.slot1;
                    } else {
                        textView14Text = null;
                    }
                    // The mask 0xc2000002000000 adds bit 49 to the E container bit. Slot numbers
                    // and bit positions coincide, so 1L << 49 is 0x2000000000000.
                    this.updateLiveDataRegistration(49, textView14Text);
                    if (textView14Text != null) {
                        textView14Value = (String) textView14Text.getValue();
                    } else {
                        textView14Value = null;
                    }
                } else {
                    textView14Value = null;
                }
            } else {
                textView14Value = null;
                textView17Value = null;
                textView15Value = null;
                textView16Value = null;
            }
            // The C block covers bits 55 and 54, container slot 35, and the child slots 9, 10, 15,
            // 37, 43, 51 and 52.
            if ((dirtyFlags & 0xd8082800008600L) != 0L) {
                LiveData screenStateCData;
                if (presenter != null) {
                    // The preferences section (ScreenStateC, profile.Preferences order): textView7 slot5 degree
                    // level, textView8 slot6 travel, textView9 slot8 relocation, textView10 slot11 functional
                    // area, textView11 slot3 percentage, textView12 slot19 PAN number, valueTwo slot21 work detail.
                    screenStateCData = presenter.screenStateC;
                } else {
                    screenStateCData = null;
                }
                // Slot 35 holds the LiveData wrapping the ScreenStateC object. Its bit is in all
                // seven child masks, so a new object refreshes textView7 to textView12 and
                // valueTwo.
                this.updateLiveDataRegistration(35, screenStateCData);
                ScreenStateC screenStateC;
                if (screenStateCData != null) {
                    screenStateC = (ScreenStateC) screenStateCData.getValue();
                } else {
                    screenStateC = null;
                }
                // 0xc0000800000200 means bits 55, 54, 35 and 9: textView9 is re-read when slot8 or
                // the container changes.
                if ((dirtyFlags & 0xc0000800000200L) != 0L) {
                    LiveData textView9Text;
                    if (screenStateC != null) {
                        textView9Text = screenStateC.slot8;
                    } else {
                        textView9Text = null;
                    }
                    this.updateLiveDataRegistration(9, textView9Text);
                    if (textView9Text != null) {
                        textView9Value = (String) textView9Text.getValue();
                    } else {
                        textView9Value = null;
                    }
                } else {
                    textView9Value = null;
                }
                if ((dirtyFlags & 0xc0000800000400L) != 0L) {
                    LiveData textView7Text;
                    if (screenStateC != null) {
                        textView7Text = screenStateC.slot5;
                    } else {
                        textView7Text = null;
                    }
                    this.updateLiveDataRegistration(10, textView7Text);
                    if (textView7Text != null) {
                        textView7Value = (String) textView7Text.getValue();
                    } else {
                        textView7Value = null;
                    }
                } else {
                    textView7Value = null;
                }
                if ((dirtyFlags & 0xc0000800008000L) != 0L) {
                    LiveData textView10Text;
                    if (screenStateC != null) {
                        textView10Text = screenStateC.slot11;
                    } else {
                        textView10Text = null;
                    }
                    this.updateLiveDataRegistration(15, textView10Text);
                    if (textView10Text != null) {
                        textView10Value = (String) textView10Text.getValue();
                    } else {
                        textView10Value = null;
                    }
                } else {
                    textView10Value = null;
                }
                if ((dirtyFlags & 0xc0002800000000L) != 0L) {
                    LiveData valueTwoText;
                    if (screenStateC != null) {
                        valueTwoText = screenStateC.slot21;
                    } else {
                        valueTwoText = null;
                    }
                    this.updateLiveDataRegistration(37, valueTwoText);
                    if (valueTwoText != null) {
                        valueTwoValue = (String) valueTwoText.getValue();
                    } else {
                        valueTwoValue = null;
                    }
                } else {
                    valueTwoValue = null;
                }
                if ((dirtyFlags & 0xc0080800000000L) != 0L) {
                    LiveData textView8Text;
                    if (screenStateC != null) {
                        textView8Text = screenStateC.slot6;
                    } else {
                        textView8Text = null;
                    }
                    this.updateLiveDataRegistration(43, textView8Text);
                    if (textView8Text != null) {
                        textView8Value = (String) textView8Text.getValue();
                    } else {
                        textView8Value = null;
                    }
                } else {
                    textView8Value = null;
                }
                // Bits 55, 54, 51 and 35. The later write of textView11 recomputes the same mask,
                // so computing and writing stay in step.
                long percentageFlags = dirtyFlags & 0xc8000800000000L;
                if (percentageFlags != 0L) {
                    LiveData percentage;
                    if (screenStateC != null) {
                        percentage = screenStateC.slot3;
                    } else {
                        percentage = null;
                    }
                    this.updateLiveDataRegistration(51, percentage);
                    if (percentage != null) {
                        percentageValue = (String) percentage.getValue();
                    } else {
                        percentageValue = null;
                    }
                    // Only null versus non-null matters here. An empty string still counts as a
                    // value and would become "%".
                    hasPercentage = percentageValue != null;
                    // In the local copy, this sets bit 59 (0x800000000000000) when a value exists
                    // and bit 58 otherwise. The percentage text step tests bit 59.
                    if (percentageFlags != 0L) {
                        if (hasPercentage) {
                            dirtyFlags |= 0x800000000000000L;
                        } else {
                            dirtyFlags |= 0x400000000000000L;
                        }
                    }
                } else {
                    percentageValue = null;
                    hasPercentage = false;
                }
                // 0xd0000800000000 means bits 55, 54, 52 and 35: textView12 follows slot19 and the
                // container.
                if ((dirtyFlags & 0xd0000800000000L) != 0L) {
                    LiveData textView12Text;
                    if (screenStateC != null) {
                        textView12Text = screenStateC.slot19;
                    } else {
                        textView12Text = null;
                    }
                    this.updateLiveDataRegistration(52, textView12Text);
                    if (textView12Text != null) {
                        textView12Value = (String) textView12Text.getValue();
                    } else {
                        textView12Value = null;
                    }
                } else {
                    textView12Value = null;
                }
            } else {
                // No C bit is set, and hasPercentage becomes false. Because percentageFlags will
                // also be zero, textView11 is not written.
                textView12Value = null;
                percentageValue = null;
                textView9Value = null;
                textView7Value = null;
                textView10Value = null;
                valueTwoValue = null;
                textView8Value = null;
                hasPercentage = false;
            }
            // The H block covers bits 55 and 54, container slot 36, and the child slots 1, 18, 24,
            // 27, 28, 30, 34 and 47.
            if ((0xc0801459040002L & dirtyFlags) != 0L) {
                LiveData screenStateHData;
                if (presenter != null) {
                    // Passport and visa (ScreenStateH, profile.VisaDetails order): valueEighteen and textView20 to
                    // 22 show slots 2 to 5 (passport text, number, issue, expiry), valueNineteen and textView24 to
                    // 26 show slots 7 to 10 (visa text, number, issue, expiry).
                    screenStateHData = presenter.screenStateH;
                } else {
                    screenStateHData = null;
                }
                // Slot 36 holds the LiveData wrapping the ScreenStateH object. Its bit is in all
                // eight child masks.
                this.updateLiveDataRegistration(36, screenStateHData);
                ScreenStateH screenStateH;
                if (screenStateHData != null) {
                    screenStateH = (ScreenStateH) screenStateHData.getValue();
                } else {
                    screenStateH = null;
                }
                // 0xc0001000000002 means bits 55, 54, 36 and 1, pairing the container with slot8's
                // observer for textView24.
                if ((dirtyFlags & 0xc0001000000002L) != 0L) {
                    LiveData textView24Text;
                    if (screenStateH != null) {
                        textView24Text = screenStateH.slot8;
                    } else {
                        textView24Text = null;
                    }
                    this.updateLiveDataRegistration(1, textView24Text);
                    if (textView24Text != null) {
                        textView24Value = (String) textView24Text.getValue();
                    } else {
                        textView24Value = null;
                    }
                } else {
                    textView24Value = null;
                }
                if ((dirtyFlags & 0xc0001000040000L) != 0L) {
                    LiveData textView20Text;
                    if (screenStateH != null) {
                        textView20Text = screenStateH.slot3;
                    } else {
                        textView20Text = null;
                    }
                    this.updateLiveDataRegistration(18, textView20Text);
                    if (textView20Text != null) {
                        textView20Value = (String) textView20Text.getValue();
                    } else {
                        textView20Value = null;
                    }
                } else {
                    textView20Value = null;
                }
                if ((dirtyFlags & 0xc0001001000000L) != 0L) {
                    LiveData textView25Text;
                    if (screenStateH != null) {
                        textView25Text = screenStateH.slot9;
                    } else {
                        textView25Text = null;
                    }
                    this.updateLiveDataRegistration(24, textView25Text);
                    if (textView25Text != null) {
                        textView25Value = (String) textView25Text.getValue();
                    } else {
                        textView25Value = null;
                    }
                } else {
                    textView25Value = null;
                }
                if ((dirtyFlags & 0xc0001008000000L) != 0L) {
                    LiveData textView22Text;
                    if (screenStateH != null) {
                        textView22Text = screenStateH.slot5;
                    } else {
                        textView22Text = null;
                    }
                    this.updateLiveDataRegistration(27, textView22Text);
                    if (textView22Text != null) {
                        textView22Value = (String) textView22Text.getValue();
                    } else {
                        textView22Value = null;
                    }
                } else {
                    textView22Value = null;
                }
                if ((dirtyFlags & 0xc0001010000000L) != 0L) {
                    LiveData textView26Text;
                    if (screenStateH != null) {
                        textView26Text = screenStateH.slot10;
                    } else {
                        textView26Text = null;
                    }
                    this.updateLiveDataRegistration(28, textView26Text);
                    if (textView26Text != null) {
                        textView26Value = (String) textView26Text.getValue();
                    } else {
                        textView26Value = null;
                    }
                } else {
                    textView26Value = null;
                }
                if ((dirtyFlags & 0xc0001040000000L) != 0L) {
                    LiveData valueNineteenText;
                    if (screenStateH != null) {
                        valueNineteenText = screenStateH.slot7;
                    } else {
                        valueNineteenText = null;
                    }
                    this.updateLiveDataRegistration(30, valueNineteenText);
                    if (valueNineteenText != null) {
                        valueNineteenValue = (String) valueNineteenText.getValue();
                    } else {
                        valueNineteenValue = null;
                    }
                } else {
                    valueNineteenValue = null;
                }
                if ((dirtyFlags & 0xc0001400000000L) != 0L) {
                    LiveData valueEighteenText;
                    if (screenStateH != null) {
                        valueEighteenText = screenStateH.slot2;
                    } else {
                        valueEighteenText = null;
                    }
                    this.updateLiveDataRegistration(34, valueEighteenText);
                    if (valueEighteenText != null) {
                        valueEighteenValue = (String) valueEighteenText.getValue();
                    } else {
                        valueEighteenValue = null;
                    }
                } else {
                    valueEighteenValue = null;
                }
                if ((dirtyFlags & 0xc0801000000000L) != 0L) {
                    LiveData textView21Text;
                    if (screenStateH != null) {
                        textView21Text = screenStateH.slot4;
                    } else {
                        textView21Text = null;
                    }
                    this.updateLiveDataRegistration(47, textView21Text);
                    if (textView21Text != null) {
                        textView21Value = (String) textView21Text.getValue();
                    } else {
                        textView21Value = null;
                    }
                } else {
                    textView21Value = null;
                }
            } else {
                // No H bit is set, and the write masks for these eight views are subsets of this
                // block's mask, so none is written.
                textView20Value = null;
                valueEighteenValue = null;
                textView21Value = null;
                textView24Value = null;
                textView25Value = null;
                textView22Value = null;
                textView26Value = null;
                valueNineteenValue = null;
            }
            // valueFive reads presenter.valueFiveText in slot 40, under bits 55, 54 and 40.
            if ((dirtyFlags & 0xc0010000000000L) != 0L) {
                LiveData valueFiveText;
                if (presenter != null) {
                    valueFiveText = presenter.valueFiveText;
                } else {
                    valueFiveText = null;
                }
                this.updateLiveDataRegistration(40, valueFiveText);
                if (valueFiveText != null) {
                    valueFiveValue = (String) valueFiveText.getValue();
                } else {
                    valueFiveValue = null;
                }
            } else {
                valueFiveValue = null;
            }
        } else {
            // No presenter-related bit is dirty, so each value stays null. Every presenter-side
            // write below tests a mask with bits drawn from the range 0xdffbfeffffdffb, so none of
            // these nulls reaches a view.
            textView17Value = null;
            profileImageUrl = null;
            textView12Value = null;
            textView14Value = null;
            textView18Value = null;
            textView10Value = null;
            textView16Value = null;
            textView15Value = null;
            percentageValue = null;
            valueTwentyValue = null;
            valueFiveValue = null;
            textView5Value = null;
            textView29Value = null;
            textView27Value = null;
            textView21Value = null;
            textView20Value = null;
            textView41Value = null;
            valueEighteenValue = null;
            textView35Value = null;
            textView43Value = null;
            textView4Value = null;
            textView40Value = null;
            textView34Value = null;
            textView32Value = null;
            textView38Value = null;
            textView33Value = null;
            textView30Value = null;
            textView31Value = null;
            textView28Value = null;
            textView44Value = null;
            textView37Value = null;
            textView42Value = null;
            textView45Value = null;
            textView36Value = null;
            textView39Value = null;
            textView9Value = null;
            textView7Value = null;
            valueTwoValue = null;
            textView8Value = null;
            textView24Value = null;
            textView25Value = null;
            textView22Value = null;
            textView26Value = null;
            valueNineteenValue = null;
            hasPercentage = false;
        }
        String percentageText;
        // Bit 59 is set only in this pass's local copy and only when slot3 held a value. Example:
        // "85" becomes "85%".
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            percentageText = percentageValue + "%";
        } else {
            percentageText = null;
        }
        // Recomputed from the final local mask. Bits 58 and 59, added above, lie outside
        // 0xc8000800000000 and do not change it.
        long percentageFlags = dirtyFlags & 0xc8000800000000L;
        // Three cases: the mask is clear, giving null, which is not written; there is no value,
        // giving "" to clear the view; there is a value, giving, say, "85%".
        String textView11Value = percentageFlags != 0L ? !hasPercentage ? "" : percentageText : null;
        // Runs on the full refresh, on a new presenter, or on a change to the URL slot 17.
        if ((dirtyFlags & 0xc0000000020000L) != 0L) {
            CircularImageView view = this.avatarImage;
            // The URL is null when the presenter or its LiveData is null. The placeholder is
            // resolved from the avatar's own context through AppCompatResources.
            CommonUtils.loadImage(view, profileImageUrl,
                    AppCompatResources.getDrawable(view.getContext(), R.drawable.placeholder_profile));
        }
        // The header text and the scroll view visibility come from the same title read, so they
        // are written together under one mask.
        if ((0xa0000000002000L & dirtyFlags) != 0L) {
            this.headerInclude.setText(headerTitleValue);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((0xa0000100000000L & dirtyFlags) != 0L) {
            // The value is false when the viewModel or its isLoading value is null, which turns
            // the foreground loader off.
            this.layoutProgressForeground.setLoading(isLoadingValue);
        }
        if ((0xa0040000000000L & dirtyFlags) != 0L) {
            // The value is false when the viewModel is null, so replacing it with null turns the
            // background loader off.
            this.layoutProgressBackground.setLoading(loadingFlagValue);
        }
        // Each write below tests the exact mask its value was computed under. A view is therefore
        // touched only when its own slot, its container, its variable or a full refresh is dirty.
        if ((dirtyFlags & 0xc0000800008000L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, so repeated passes with equal strings cost no relayout.
            TextViewBindingAdapter.setText(this.textView10, textView10Value);
        }
        // Uses the same percentageFlags as the computation, so textView11Value is always a
        // computed string here and never the null from the skipped case.
        if (percentageFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView11, textView11Value);
        }
        if ((dirtyFlags & 0xd0000800000000L) != 0L) {
            TextViewBindingAdapter.setText(this.textView12, textView12Value);
        }
        if ((0xc2000002000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView14, textView14Value);
        }
        if ((0xc0000022000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView15, textView15Value);
        }
        if ((0xc0000006000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView16, textView16Value);
        }
        if ((0xc0000002100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView17, textView17Value);
        }
        // Bits 55, 54, 23 and 14, identical to the F block's own gate.
        if ((dirtyFlags & 0xc0000000804000L) != 0L) {
            TextViewBindingAdapter.setText(this.textView18, textView18Value);
        }
        if ((0xc0001000040000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView20, textView20Value);
        }
        if ((0xc0801000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView21, textView21Value);
        }
        if ((0xc0001008000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView22, textView22Value);
        }
        if ((0xc0001000000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView24, textView24Value);
        }
        if ((0xc0001001000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView25, textView25Value);
        }
        if ((0xc0001010000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView26, textView26Value);
        }
        if ((0xc0004000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView27, textView27Value);
        }
        if ((0xc0000080000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView28, textView28Value);
        }
        if ((0xc1000000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView29, textView29Value);
        }
        if ((0xc0000000080040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView30, textView30Value);
        }
        if ((0xc0000000400040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView31, textView31Value);
        }
        if ((dirtyFlags & 0xc00000000000c0L) != 0L) {
            TextViewBindingAdapter.setText(this.textView32, textView32Value);
        }
        if ((0xc0000000001040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView33, textView33Value);
        }
        if ((dirtyFlags & 0xc0000000000050L) != 0L) {
            TextViewBindingAdapter.setText(this.textView34, textView34Value);
        }
        if ((dirtyFlags & 0xc0000000000060L) != 0L) {
            TextViewBindingAdapter.setText(this.textView35, textView35Value);
        }
        if ((0xc0200000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView36, textView36Value);
        }
        if ((0xc0008000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView37, textView37Value);
        }
        if ((0xc0000000000840L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView38, textView38Value);
        }
        if ((0xc0400000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView39, textView39Value);
        }
        // textView4 depends on no container, so only bits 55, 54 and 3 can trigger this write.
        if ((dirtyFlags & 0xc0000000000008L) != 0L) {
            TextViewBindingAdapter.setText(this.textView4, textView4Value);
        }
        if ((dirtyFlags & 0xc0000000000041L) != 0L) {
            TextViewBindingAdapter.setText(this.textView40, textView40Value);
        }
        if ((dirtyFlags & 0xc0000000000140L) != 0L) {
            TextViewBindingAdapter.setText(this.textView41, textView41Value);
        }
        if ((0xc0020000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView42, textView42Value);
        }
        if ((0xc4000000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView43, textView43Value);
        }
        if ((0xc0000200000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView44, textView44Value);
        }
        if ((0xc0100000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView45, textView45Value);
        }
        if ((dirtyFlags & 0xc0000000200000L) != 0L) {
            TextViewBindingAdapter.setText(this.textView5, textView5Value);
        }
        if ((0xc0000800000400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView7, textView7Value);
        }
        if ((0xc0080800000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView8, textView8Value);
        }
        if ((0xc0000800000200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView9, textView9Value);
        }
        // valueTwo through valueTwenty are superclass views. Their masks follow the same pattern
        // as the text views above.
        if ((0xc0002800000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueTwo, valueTwoValue);
        }
        if ((0xc0010000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueFive, valueFiveValue);
        }
        if ((0xc0001400000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueEighteen, valueEighteenValue);
        }
        if ((0xc0001040000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueNineteen, valueNineteenValue);
        }
        if ((dirtyFlags & 0xc0000000010000L) != 0L) {
            TextViewBindingAdapter.setText(this.valueTwenty, valueTwentyValue);
        }
        // The includes are flushed in this same pass, after their setText and setLoading calls
        // above, so the new values reach their views now rather than in a later frame.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.layoutProgressForeground);
        ViewDataBinding.executeBindingsOn(this.layoutProgressBackground);
    }

    /**
     * Reports pending work if this binding's mask is non-zero or if any of the three includes has
     * its own pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the mask read needs the lock; the includes guard their own state.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Includes are checked after this binding's mask, so a pending include alone is enough to
        // report true.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.layoutProgressForeground.hasPendingBindings()) {
            return true;
        }
        if (this.layoutProgressBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forces a complete pass here and in the three includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 36028797018963968 is 1L << 55. Assigning the value instead of using OR loses
            // nothing, because bit 55 is in every section and write mask, so every value is
            // recomputed anyway.
            this.mDirtyFlags = 36028797018963968L;
        }
        // Each include resets its own mask, since this binding's bits do not cover the includes'
        // views.
        this.headerInclude.invalidateAll();
        this.layoutProgressForeground.invalidateAll();
        this.layoutProgressBackground.invalidateAll();
        // Schedules the pass; the bindings run later, not inside this call.
        this.requestRebind();
    }

    /**
     * The base class calls this when an object registered under localFieldId reports a change.
     * Returning true makes the base class request a rebind, while false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of each registration in executeBindings. Adding a slot
        // requires a case here, a handler, and a larger slot count in the super call.
        switch (localFieldId) {
            case 0:
                return this.onChangeField0((MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeField1((MutableLiveData) object, fieldId);
            case 2:
                // Slot 2 is cast to TitleTextBinding rather than MutableLiveData.
                return this.onChangeField2((TitleTextBinding) object, fieldId);
            case 3:
                return this.onChangeField3((MutableLiveData) object, fieldId);
            case 4:
                return this.onChangeField4((MutableLiveData) object, fieldId);
            case 5:
                return this.onChangeField5((MutableLiveData) object, fieldId);
            case 6:
                return this.onChangeField6((MutableLiveData) object, fieldId);
            case 7:
                return this.onChangeField7((MutableLiveData) object, fieldId);
            case 8:
                return this.onChangeField8((MutableLiveData) object, fieldId);
            case 9:
                return this.onChangeField9((MutableLiveData) object, fieldId);
            case 10:
                return this.onChangeField10((MutableLiveData) object, fieldId);
            case 11:
                return this.onChangeField11((MutableLiveData) object, fieldId);
            case 12:
                return this.onChangeField12((MutableLiveData) object, fieldId);
            case 13:
                return this.onChangeField13((MutableLiveData) object, fieldId);
            case 14:
                return this.onChangeField14((MutableLiveData) object, fieldId);
            case 15:
                return this.onChangeField15((MutableLiveData) object, fieldId);
            case 16:
                return this.onChangeField16((MutableLiveData) object, fieldId);
            case 17:
                return this.onChangeField17((MutableLiveData) object, fieldId);
            case 18:
                return this.onChangeField18((MutableLiveData) object, fieldId);
            case 19:
                return this.onChangeField19((MutableLiveData) object, fieldId);
            case 20:
                return this.onChangeField20((MutableLiveData) object, fieldId);
            case 21:
                return this.onChangeField21((MutableLiveData) object, fieldId);
            case 22:
                return this.onChangeField22((MutableLiveData) object, fieldId);
            case 23:
                return this.onChangeField23((MutableLiveData) object, fieldId);
            case 24:
                return this.onChangeField24((MutableLiveData) object, fieldId);
            case 25:
                return this.onChangeField25((MutableLiveData) object, fieldId);
            case 26:
                return this.onChangeField26((MutableLiveData) object, fieldId);
            case 27:
                return this.onChangeField27((MutableLiveData) object, fieldId);
            case 28:
                return this.onChangeField28((MutableLiveData) object, fieldId);
            case 29:
                return this.onChangeField29((MutableLiveData) object, fieldId);
            case 30:
                return this.onChangeField30((MutableLiveData) object, fieldId);
            case 31:
                return this.onChangeField31((MutableLiveData) object, fieldId);
            case 32:
                return this.onChangeField32((MutableLiveData) object, fieldId);
            case 33:
                return this.onChangeField33((MutableLiveData) object, fieldId);
            case 34:
                return this.onChangeField34((MutableLiveData) object, fieldId);
            case 35:
                return this.onChangeField35((MutableLiveData) object, fieldId);
            case 36:
                return this.onChangeField36((MutableLiveData) object, fieldId);
            case 37:
                return this.onChangeField37((MutableLiveData) object, fieldId);
            case 38:
                return this.onChangeField38((MutableLiveData) object, fieldId);
            case 39:
                return this.onChangeField39((MutableLiveData) object, fieldId);
            case 40:
                return this.onChangeField40((MutableLiveData) object, fieldId);
            case 41:
                return this.onChangeField41((MutableLiveData) object, fieldId);
            case 42:
                // Slot 42 is the single ObservableBoolean slot, matching updateRegistration(42,
                // ...) in executeBindings.
                return this.onChangeField42((ObservableBoolean) object, fieldId);
            case 43:
                return this.onChangeField43((MutableLiveData) object, fieldId);
            case 44:
                return this.onChangeField44((MutableLiveData) object, fieldId);
            case 45:
                return this.onChangeField45((MutableLiveData) object, fieldId);
            case 46:
                return this.onChangeField46((MutableLiveData) object, fieldId);
            case 47:
                return this.onChangeField47((MutableLiveData) object, fieldId);
            case 48:
                return this.onChangeField48((MutableLiveData) object, fieldId);
            case 49:
                return this.onChangeField49((MutableLiveData) object, fieldId);
            case 50:
                return this.onChangeField50((MutableLiveData) object, fieldId);
            case 51:
                return this.onChangeField51((MutableLiveData) object, fieldId);
            case 52:
                return this.onChangeField52((MutableLiveData) object, fieldId);
            // Unknown slot ids are ignored, and no rebind is requested.
            default:
                return false;
        }
    }

    /**
     * The generic setter used by code that binds variables by id. It returns true only for the
     * presenter and viewModel ids.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            // A value of the wrong type fails here with a ClassCastException. A null value is
            // accepted, and it clears every slot registered from the old presenter on the next
            // pass.
            setPresenter((ScreenStateA) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            // Any other id leaves this binding unchanged and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }
}
