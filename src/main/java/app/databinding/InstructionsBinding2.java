/*
 * Binds a screening-instructions screen: title and subtitle are formatted through string resources
 * into two labels, and nine other labels show the text fields of a ScreeningInstructions
 * candidate. Each setter stores its value, sets a dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits under the lock and touches only the views whose bits are set.
 * The nine candidate labels also carry text watchers whose listeners write changed text back into
 * the candidate. Those watchers are attached only on the full 0x8 pass that invalidateAll starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.jiocandidate.model.ScreeningInstructions;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * The view fields and the title, subtitle and candidate variables come from
 * ScrollableDetailBinding. This class adds the dirty-bit bookkeeping and the logic that moves
 * values between those variables and the views.
 */
public class InstructionsBinding2 extends ScrollableDetailBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by resource id to their slots in the bindings array, 12 to 17. Slots 1 to
     * 11 hold the labels whose tags the constructor clears, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvInstructions, 12);
        sViewsWithIds.put(R.id.tvInstructionLabel, 13);
        sViewsWithIds.put(R.id.ivQuestions, 14);
        sViewsWithIds.put(R.id.ivTiming, 15);
        sViewsWithIds.put(R.id.ivVideo, 16);
        sViewsWithIds.put(R.id.btnProceed, 17);
    }

    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mRootView;
    /**
     * Reverse path for labelFourth: reads its current text and stores it with
     * candidate.setNoOfQues. With no candidate set, the text is dropped. Once the watcher is
     * attached, any change to the label's text, typed or set by executeBindings, ends up here.
     */
    private androidx.databinding.InverseBindingListener noOfQuesListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelFourth);
                    boolean candidateJavaLangObjectNull = false;
                    // The candidate is read when the callback fires, so a candidate set after the
                    // watcher was attached still receives the text.
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setNoOfQues(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern as noOfQuesListener: labelFifth text goes into candidate.setQuesText.
     */
    private androidx.databinding.InverseBindingListener quesTextListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelFifth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setQuesText(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelSixth text goes into candidate.setAssessText1.
     */
    private androidx.databinding.InverseBindingListener assessText1Listener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelSixth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setAssessText1(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelSeventh text goes into candidate.setTiming.
     */
    private androidx.databinding.InverseBindingListener timingListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelSeventh);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setTiming(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelEighth text goes into candidate.setTimingText.
     */
    private androidx.databinding.InverseBindingListener timingTextListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelEighth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setTimingText(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelNinth text goes into candidate.setAssessText2.
     */
    private androidx.databinding.InverseBindingListener assessText2Listener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelNinth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setAssessText2(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelTenth text goes into candidate.setVideo.
     */
    private androidx.databinding.InverseBindingListener videoListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelTenth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setVideo(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelEleventh text goes into candidate.setVideoText.
     */
    private androidx.databinding.InverseBindingListener videoTextListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelEleventh);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setVideoText(callbackArg_0);
                    }
                }
            };
    /**
     * Same pattern: labelTwelfth text goes into candidate.setAssessText3.
     */
    private androidx.databinding.InverseBindingListener assessText3Listener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(labelTwelfth);
                    boolean candidateJavaLangObjectNull = false;
                    ScreeningInstructions candidate = InstructionsBinding2.this.candidate;

                    candidateJavaLangObjectNull = (candidate) != (null);
                    if (candidateJavaLangObjectNull) {
                        candidate.setAssessText3(callbackArg_0);
                    }
                }
            };
    // dirty bits: 0x1 title, 0x2 subtitle, 0x4 candidate, 0x8 rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into an 18-slot array and hands it to the private constructor.
     * Slot 0 is the root, 1 to 11 are the tagged labels and 12 to 17 are the id-mapped views.
     */
    public InstructionsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private InstructionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable field slots, which is why onFieldChange has nothing to handle.
        // The remaining arguments pick views out of the array by slot, in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ScrollView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // mapBindings has already located these views, so their tags are cleared. setRootTag then
        // ties the root view to this binding.
        this.mRootView.setTag(null);
        this.labelFirst.setTag(null);
        this.labelThird.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        this.labelSixth.setTag(null);
        this.labelSeventh.setTag(null);
        this.labelEighth.setTag(null);
        this.labelNinth.setTag(null);
        this.labelTenth.setTag(null);
        this.labelEleventh.setTag(null);
        this.labelTwelfth.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x8 alone and schedules the first pass, which
        // sets every label and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // The value is stored before the bit is set, so the pass the bit triggers reads the new
        // title. Bit 0x1 redraws only labelThird.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Bit 0x2 redraws only labelFirst.
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setCandidate(ScreeningInstructions candidate) {
        // Bit 0x4 rereads all nine candidate getters and resets the nine labels. The watchers stay
        // attached, so any label whose text changes writes that text back into the new candidate.
        this.candidate = candidate;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field candidate.assessText2
        String candidateAssessText2 = null;
        // field candidateVideoText
        String candidateVideoText = null;
        // field candidate.quesText
        String candidateQuesText = null;
        // field candidateTimingText
        String candidateTimingText = null;
        // field candidateAssessText1
        String candidateAssessText1 = null;
        // field candidateVideo
        String candidateVideo = null;
        // field candidate
        ScreeningInstructions candidate = this.candidate;
        // field candidate.timing
        String candidateTiming = null;
        // field candidateNoOfQues
        String candidateNoOfQues = null;
        // field candidateAssessText3
        String candidateAssessText3 = null;
        String subtitleCandidateFirmNameLabelFirstAndroidStringScreeningJobTitleSubtitle = null;
        String titleLabelThirdAndroidStringScreeningJobLocationTitle = null;
        // field subtitle
        String subtitle = this.subtitle;
        // field title
        String title = this.title;

        // 0xc means candidate (0x4) or full rebind (0x8). With a null candidate every candidate
        // string stays null, and the nine labels are set to null text.
        if ((dirtyFlags & 0xcL) != 0) {
            if (candidate != null) {
                // read candidate.assessText2
                candidateAssessText2 = candidate.getAssessText2();
                // read candidate.quesText
                candidateQuesText = candidate.getQuesText();
                // read candidate.assessText1
                candidateAssessText1 = candidate.getAssessText1();
                // read candidate.video
                candidateVideo = candidate.getVideo();
                // read candidate.videoText
                candidateVideoText = candidate.getVideoText();
                // read candidate.timing
                candidateTiming = candidate.getTiming();
                // read candidate.timingText
                candidateTimingText = candidate.getTimingText();
                // read candidate.noOfQues
                candidateNoOfQues = candidate.getNoOfQues();
                // read candidate.assessText3
                candidateAssessText3 = candidate.getAssessText3();
            }
        }
        // 0x9 means title or full rebind. Example: setTitle alone leaves 0x1, so 0x9 matches while
        // 0xa and 0xc do not, and only labelThird is reformatted.
        if ((dirtyFlags & 0x9L) != 0) {
            titleLabelThirdAndroidStringScreeningJobLocationTitle = String.format(labelThird.getResources().getString(R.string.screening_job_location), title);
        }
        // The subtitle goes through the screening_job_title resource into labelFirst. The format
        // string is read from the label's own resources on each such pass.
        if ((dirtyFlags & 0xaL) != 0) {
            subtitleCandidateFirmNameLabelFirstAndroidStringScreeningJobTitleSubtitle = String.format(labelFirst.getResources().getString(R.string.screening_job_title), subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelFirst, subtitleCandidateFirmNameLabelFirstAndroidStringScreeningJobTitleSubtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelThird, titleLabelThirdAndroidStringScreeningJobLocationTitle);
        }
        // Text is set here before the watchers are attached in the block below. So on the first
        // full pass the initial values are not echoed into the candidate, while on later candidate
        // passes the watchers are already in place.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.labelFourth, candidateNoOfQues);
            TextViewBindingAdapter.setText(this.labelFifth, candidateQuesText);
            TextViewBindingAdapter.setText(this.labelSixth, candidateAssessText1);
            TextViewBindingAdapter.setText(this.labelSeventh, candidateTiming);
            TextViewBindingAdapter.setText(this.labelEighth, candidateTimingText);
            TextViewBindingAdapter.setText(this.labelNinth, candidateAssessText2);
            TextViewBindingAdapter.setText(this.labelTenth, candidateVideo);
            TextViewBindingAdapter.setText(this.labelEleventh, candidateVideoText);
            TextViewBindingAdapter.setText(this.labelTwelfth, candidateAssessText3);
        }
        // Only a full rebind attaches the watchers. The before, on and after callbacks are null,
        // leaving only the inverse listener to react.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.labelFourth, null, null, null, noOfQuesListener);
            TextViewBindingAdapter.setTextWatcher(this.labelFifth, null, null, null, quesTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelSixth, null, null, null, assessText1Listener);
            TextViewBindingAdapter.setTextWatcher(this.labelSeventh, null, null, null, timingListener);
            TextViewBindingAdapter.setTextWatcher(this.labelEighth, null, null, null, timingTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelNinth, null, null, null, assessText2Listener);
            TextViewBindingAdapter.setTextWatcher(this.labelTenth, null, null, null, videoListener);
            TextViewBindingAdapter.setTextWatcher(this.labelEleventh, null, null, null, videoTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelTwelfth, null, null, null, assessText3Listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping the other bits loses nothing, because 0x8 is part
            // of every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dependencyId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its BR id to the typed setter. A value of the wrong type throws
        // ClassCastException in the cast, and an unknown id returns false without changing
        // anything.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.candidate == variableId) {
            setCandidate((ScreeningInstructions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
