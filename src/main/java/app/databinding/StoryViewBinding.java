/*
 * Binds an assessment pager screen to two models: an AssessmentViewModel for loading flags and a
 * subtitle message, and an AssessmentNavigator that receives page and finish clicks. The three
 * buttons share this class as their ClickCallback. Each ClickListener carries a source number, and
 * onClicked turns that number into a navigator call, reading the navigator at click time. Observer
 * callbacks and setters OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings clears the bits, updates only the views whose masks match, and then lets the
 * three included bindings apply their own changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.assessment.AssessmentNavigator;
import app.assessment.AssessmentViewModel;
import app.listeners.ClickListener;
import com.vallelia.jiocandidate.views.custom.CustomViewPager;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class StoryViewBinding extends OnboardingPagerBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 14 slots: the root is at 0, tagged views at 1 to 4, the three included layouts inside
        // the root at 5, 6 and 7, and the views found by id at 8 to 13.
        INCLUDES = new IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_background", "layout_error", "layout_progress_bar_foreground"},
                new int[]{5, 6, 7}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_background,
                        com.vallelia.velbeno.R.layout.layout_error,
                        com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvProgress, 8);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvTimer, 9);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.seekBar, 10);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.ivUserProfile, 11);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.viewPager, 12);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.layoutBottom, 13);
    }

    private final LoadingBinding progressBarBackground;
    private final FrameLayout containerLayout;
    private final LoadingBinding progressBarForeground;
    private final View.OnClickListener finishButtonListener;
    private final View.OnClickListener nextButtonListener;
    private final View.OnClickListener prevButtonListener;
    /**
     * Bits: 1 vm.isLoading, 2 header binding, 4 subtitle data, 8 vm.loading, 16
     * onboardingViewModel, 32 pagerViewModel, 64 full rebind. All are guarded by
     * synchronized(this).
     */
    private long dirtyFlags;

    public StoryViewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private StoryViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching onFieldChange cases 0 to 3. The only
        // TitleTextBinding argument, slot 6, is the header include.
        super(component, root, 4,
                (Button) bindings[3],
                (Button) bindings[2],
                (Button) bindings[4],
                (FrameLayout) bindings[11],
                (RelativeLayout) bindings[13],
                (TitleTextBinding) bindings[6],
                (ConstraintLayout) bindings[1],
                (SeekBar) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (CustomViewPager) bindings[12]);
        // Every bit is set until invalidateAll narrows the flags to 64, so hasPendingBindings is
        // true from the start.
        this.dirtyFlags = -1L;
        this.skipButton.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        // headerBinding is held by the base class but is registered as a contained binding here,
        // alongside the two local includes.
        setContainedBinding(this.headerBinding);
        this.progressBarBackground = (LoadingBinding) bindings[5];
        setContainedBinding(this.progressBarBackground);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.progressBarForeground = (LoadingBinding) bindings[7];
        setContainedBinding(this.progressBarForeground);
        this.container.setTag(null);
        setRootTag(root);
        // The number given to each listener comes back as the source in onClicked: 1
        // previous, 2 finish, 3 next. The listeners are created once and reused on every full
        // rebind.
        this.finishButtonListener = new ClickListener(this, 2);
        this.nextButtonListener = new ClickListener(this, 3);
        this.prevButtonListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // All three includes get the same owner, so any LiveData they bind follows the same
        // lifecycle.
        this.progressBarBackground.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
        this.progressBarForeground.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three includes makes this return true, after the own flags
        // are checked under the lock.
        if (this.progressBarBackground.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBarForeground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough because it is part of every mask in executeBindings: 97, 100, 104
            // and the listener test.
            this.dirtyFlags = 64L;
        }
        this.progressBarBackground.invalidateAll();
        this.headerBinding.invalidateAll();
        this.progressBarForeground.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int fieldId) {
        // Slots match the registration calls in executeBindings: 0 vm.isLoading, 2 vm.subtitle, 3
        // vm.loading. Unknown indices report no change.
        switch (index) {
            case 0:
                return onChangeViewModelIsPlaying((ObservableBoolean) target, fieldId);
            case 1:
                return onChangeErrorLayout((TitleTextBinding) target, fieldId);
            case 2:
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) target, fieldId);
            case 3:
                return onChangeViewModelIsEmpty((ObservableBoolean) target, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorLayout(TitleTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only field id 0 counts. Bit 4 falls in mask 100, which recomputes the header text and the
     * container visibility.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 falls in mask 97 and re-reads vm.isLoading for the foreground progress bar.
     */
    private boolean onChangeViewModelIsPlaying(ObservableBoolean staticField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 falls in mask 104 and re-reads vm.loading for the background progress bar.
     */
    private boolean onChangeViewModelIsEmpty(ObservableBoolean staticField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnboardingViewModel(AssessmentNavigator value) {
        this.onboardingViewModel = value;
        synchronized (this) {
            // Bit 16 is in no update mask. onClicked reads onboardingViewModel when a button is
            // pressed, so a new navigator takes effect on the next click without any view change.
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setPagerViewModel(AssessmentViewModel value) {
        this.pagerViewModel = value;
        synchronized (this) {
            // Bit 32 is in masks 97, 100 and 104, so a new model re-registers all three observers
            // and refreshes both progress bars and the header.
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int source, View v) {
        // Every case reads the navigator at click time, and while it is null the click does
        // nothing. A source other than 1, 2 or 3 matches no case and is ignored.
        switch (source) {
            case 1: {
                AssessmentNavigator vm = this.onboardingViewModel;
                boolean hasVm = vm != null;
                if (hasVm) {
                    vm.onPreviousPage();
                }
                break;
            }
            case 2: {
                AssessmentNavigator vm2 = this.onboardingViewModel;
                boolean hasVm2 = vm2 != null;
                if (hasVm2) {
                    vm2.onFinishAssessment();
                }
                break;
            }
            case 3: {
                AssessmentNavigator vm3 = this.onboardingViewModel;
                boolean hasVm3 = vm3 != null;
                if (hasVm3) {
                    vm3.onNextPage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only pagerViewModel is read here; the navigator is used only in onClicked.
        AssessmentViewModel vm = this.pagerViewModel;
        boolean isEmpty = false;
        LiveData<String> subtitleData = null;
        String subtitle = null;
        boolean isLoading = false;
        int errorVisibility = 0;
        // 109 is 97 | 100 | 104. Example: dirty 16 from setOnboardingViewModel fails this test and
        // every later mask, so only the executeBindingsOn calls at the end run.
        if ((dirty & 109L) != 0) {
            if ((dirty & 97L) != 0) {
                // A null model drops the slot-0 registration and reports false.
                ObservableBoolean loadingField = vm != null ? vm.isLoading : null;
                updateRegistration(0, loadingField);
                isLoading = loadingField != null && loadingField.get();
            }
            if ((dirty & 100L) != 0) {
                if (vm != null) {
                    subtitleData = vm.subtitle;
                }
                updateLiveDataRegistration(2, subtitleData);
                // A null LiveData or a null value leaves subtitle null and the container at 0
                // (VISIBLE). A non-null subtitle sets it to 8 (GONE).
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
                boolean subtitlePresent = subtitle != null;
                if ((dirty & 100L) != 0) {
                    dirty |= subtitlePresent ? 256L : 128L;
                }
                // The content is hidden while a message is shown
                if (subtitlePresent) {
                    errorVisibility = 8;
                }
            }
            if ((dirty & 104L) != 0) {
                // Slot 3 observes vm.loading, and its value drives the background progress bar.
                ObservableBoolean fieldEmpty = vm != null ? vm.loading : null;
                updateRegistration(3, fieldEmpty);
                isEmpty = fieldEmpty != null && fieldEmpty.get();
            }
        }
        // Click listeners are only attached on a full rebind. The fragment shows prevButton to go
        // on (first and middle pages), nextButton to go back and skipButton to submit (last page).
        if ((dirty & 64L) != 0) {
            this.skipButton.setOnClickListener(this.nextButtonListener);
            this.prevButton.setOnClickListener(this.finishButtonListener);
            this.nextButton.setOnClickListener(this.prevButtonListener);
        }
        // Header text and container visibility are written together whenever the subtitle data or
        // the model changes.
        if ((dirty & 100L) != 0) {
            this.headerBinding.setText(subtitle);
            this.container.setVisibility(errorVisibility);
        }
        if ((dirty & 104L) != 0) {
            this.progressBarBackground.setLoading(isEmpty);
        }
        if ((dirty & 97L) != 0) {
            this.progressBarForeground.setLoading(isLoading);
        }
        // The included bindings apply what the setters above queued, in this same pass.
        ViewDataBinding.executeBindingsOn(this.progressBarBackground);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.progressBarForeground);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two variables are accepted. Any other id returns false, and a value of the wrong type
        // makes its cast throw.
        boolean variableSet = true;
        if (BR.onboardingViewModel == variableId) {
            setOnboardingViewModel((AssessmentNavigator) variable);
        } else if (BR.pagerViewModel == variableId) {
            setPagerViewModel((AssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
