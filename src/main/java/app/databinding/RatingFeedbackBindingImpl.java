/*
 * Drives the two included loading overlays of a rating and feedback form from an
 * OnBoardingExperienceViewModel. Its loading4 LiveData<Boolean> sets the foreground overlay and
 * its loading ObservableBoolean sets the background overlay. The form's own views are resolved and
 * handed to the parent but receive no values here. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, re-reads only
 * the affected fields, applies them and runs both includes' bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import onboarding.OnBoardingExperienceViewModel;
import com.vallelia.velbeno.BR;

public class RatingFeedbackBindingImpl extends SkillsFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 contains two includes at indices 1 and 2, and eight views found by id take indices 3
    // to 10, which gives 11 slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[] {1, 2}, new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_background});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvRating, 3);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ratingBar, 4);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.cvRatingTxt, 5);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvExpText, 6);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llFeedback, 7);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llOther, 8);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etOther, 9);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.btnNext, 10);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout flRoot;
  @Nullable
  private final LoadingBinding layoutProgressForeground;
  @Nullable
  private final LoadingBinding layoutProgressBackground;

  public RatingFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RatingFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for the loading4 LiveData and 1 for the ObservableBoolean,
    // matching onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.Button) bindings[10]
      , (androidx.cardview.widget.CardView) bindings[5]
      , (android.widget.EditText) bindings[9]
      , (com.google.android.flexbox.FlexboxLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.RatingBar) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[3]
      );
    // Both includes are assigned before the closing invalidateAll, which calls into each of them
    // and would fail with a NullPointerException on an unassigned field.
    this.layoutProgressForeground = (LoadingBinding) bindings[1];
    setContainedBinding(this.layoutProgressForeground);
    this.flRoot = (android.widget.FrameLayout) bindings[0];
    this.flRoot.setTag(null);
    this.layoutProgressBackground = (LoadingBinding) bindings[2];
    setContainedBinding(this.layoutProgressBackground);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x8 is in both masks, 0xd and 0xe, so it alone refreshes both overlays.
            mDirtyFlags = 0x8L;
    }
    layoutProgressForeground.invalidateAll();
    layoutProgressBackground.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutProgressForeground.hasPendingBindings()) {
      return true;
    }
    if (layoutProgressBackground.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The call to super lets loading4 be observed here, and passing the owner on lets the includes
    // observe any LiveData they bind.
    layoutProgressForeground.setLifecycleOwner(lifecycleOwner);
    layoutProgressBackground.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setSkillsViewModel(@Nullable OnBoardingExperienceViewModel SkillsViewModel) {
    this.mSkillsViewModel = SkillsViewModel;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xe, so swapping the view model refreshes both overlays and
      // moves both observers to the new model's fields.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeObservable((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveData(MutableLiveData SkillsViewModelLoading4, int fieldId) {
    // Only fieldId 0, which is sent when the whole observable value changes, marks the bit; other
    // property ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservable(ObservableBoolean SkillsViewModelBackgroundLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock means a change that arrives during this pass sets new bits for the
      // next one instead of being lost.
      mDirtyFlags = 0;
    }
    LiveData<Boolean> loading4 = null;
    boolean loading4ViewModelLoading4IsNullFalseViewModelLoading4GetValue = false;
    OnBoardingExperienceViewModel skillsViewModel = mSkillsViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundLoading = false;
    ObservableBoolean ViewModelBackgroundLoading = null;

    if ((dirtyFlags & 0xfL) != 0) {

        if ((dirtyFlags & 0xdL) != 0) {

                if (skillsViewModel != null) {
                    // read skillsViewModel.loading4
                    loading4 = skillsViewModel.loading4;
                }

                    // With no view model, loading4 is null and this call removes any observer kept
                    // on an earlier model's LiveData.
                    updateLiveDataRegistration(0, loading4);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(skillsViewModel.loading4.getValue())
                    loading4ViewModelLoading4IsNullFalseViewModelLoading4GetValue = ViewDataBinding.safeUnbox(loading4 != null ? loading4.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (skillsViewModel != null) {
                    // read skillsViewModel.loading
                    ViewModelBackgroundLoading = skillsViewModel.loading;
                }
                updateRegistration(1, ViewModelBackgroundLoading);

                // A null ObservableBoolean leaves the default false, so setLoading also receives
                // false when no view model is set.
                if (ViewModelBackgroundLoading != null) {
                    // read skillsViewModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundLoading = ViewModelBackgroundLoading.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
        // Example: if only loading4 changed, dirtyFlags is 0x1. Then 0x1 & 0xd is nonzero and 0x1
        // & 0xe is zero, so only the foreground include is updated.
        this.layoutProgressForeground.setLoading(loading4ViewModelLoading4IsNullFalseViewModelLoading4GetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.layoutProgressBackground.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundLoading);
    }
    // Runs each include's pending bindings now, so the values just set reach their views in this
    // pass.
    executeBindingsOn(layoutProgressForeground);
    executeBindingsOn(layoutProgressBackground);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): skillsViewModel.loading4
        flag 1 (0x2L): skillsViewModel.backgroundLoading
        flag 2 (0x4L): skillsViewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the skills view model id is accepted; any other id returns false, and an object of
        // the wrong type fails the cast with ClassCastException.
        if (BR.skillsViewModel == variableId) {
            setSkillsViewModel((OnBoardingExperienceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
