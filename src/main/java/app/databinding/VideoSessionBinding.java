/*
 * Binds a paged video-session screen to a QuizViewModel and an AssessmentNavigator. The
 * QuizViewModel's loading flag, title LiveData and isLoading flag drive two progress-bar includes,
 * the toolbar text and the visibility of the content layout. Three buttons call into the
 * navigator. Setters and observer callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings copies and clears the bits under the lock and refreshes only what they select.
 * Button clicks pass through three ClickListener instances that call onClicked with ids 1 to 3,
 * and onClicked reads the navigator at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.listeners.ClickListener;
import assessment.QuizViewModel;
import app.assessment.AssessmentNavigator;
import com.vallelia.jiocandidate.views.custom.CustomViewPager;
import com.vallelia.velbeno.BR;
import com.vallelia.velbeno.R;

public class VideoSessionBinding extends PagerBinding2  implements ClickListener.ClickCallback{

    /**
     * Only the root (index 0) holds includes: the background progress bar at slot 5, the error
     * layout at 6 and the foreground progress bar at 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"layout_progress_bar_background", "layout_error", "layout_progress_bar_foreground"},
                new int[]{5, 6, 7},
                new int[]{R.layout.layout_progress_bar_background, R.layout.layout_error, R.layout.layout_progress_bar_foreground});
        // Views found by id fill slots 8 to 13, and the constructor casts them by those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvProgress, 8);
        sViewsWithIds.put(R.id.tvTimer, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
        sViewsWithIds.put(R.id.ivUserProfile, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.layoutBottom, 13);
    }
    /**
     * Bits 0x1, 0x4 and 0x8 come from observed sources, 0x10 from the navigator, 0x20 from the
     * page view model and 0x40 from a full invalidate. The constructor's invalidateAll sets 0x40
     * before the first bind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final LoadingBinding progressBarBackgroundBinding;
    @Nullable
    private final LoadingBinding progressBarForegroundBinding;



    public VideoSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VideoSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // The 4 is the count of observable slots, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4,
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[4],
                (android.widget.FrameLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[13],
                (TitleTextBinding) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.SeekBar) bindings[10],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (CustomViewPager) bindings[12]);
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are held.
        button1.setTag(null);
        button2.setTag(null);
        button3.setTag(null);
        setContainedBinding(toolbarBinding);
        progressBarBackgroundBinding = (LoadingBinding) bindings[5];
        setContainedBinding(progressBarBackgroundBinding);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        progressBarForegroundBinding = (LoadingBinding) bindings[7];
        setContainedBinding(progressBarForegroundBinding);
        constraintLayout.setTag(null);

        setRootTag(root);
        // listeners
        onPlayClickListener = new ClickListener(this, 1);
        onNextClickListener = new ClickListener(this, 3);
        onPauseClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * The owner is forwarded to the three included bindings, so their LiveData observation follows
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBarBackgroundBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        progressBarForegroundBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Checks its own flags under the lock first, then each child; any single pending bind makes
     * the answer true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBarForegroundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x40, which every executeBindings mask includes, so the next pass
     * re-reads all sources and re-attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        progressBarBackgroundBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        progressBarForegroundBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the page model's loading flag, slot 2 its title LiveData and slot 3 its isLoading
     * flag, as registered in executeBindings; a true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressBinding((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeErrorBinding((TitleTextBinding) object, fieldId);
            case 2:
                return onChangeTimer((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange handler reacts only to BR._all and ORs in its own bit; any other field id
     * returns false and schedules nothing.
     */
    private boolean onChangeProgressBinding(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorBinding(TitleTextBinding TitleTextBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimer(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The navigator is read only in onClicked when a button is pressed, so bit 0x10 falls in none
     * of the executeBindings masks and no view is refreshed for it.
     */
    @Override
    public void setFilterViewModel(@Nullable AssessmentNavigator filterViewModel) {
        this.filterViewModel = filterViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is part of masks 0x61, 0x64 and 0x68, so a new page model re-reads all three of its
     * sources.
     */
    @Override
    public void setPageViewModel(@Nullable QuizViewModel pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Flags are copied and zeroed in one locked step, so changes that arrive during this pass set
     * fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean progressVisible = false;
        String timer = null;
        boolean status = false;

        QuizViewModel pageViewModel = this.pageViewModel;

        // Holds the visibility for constraintLayout. It stays 0 (the value of View.VISIBLE) only
        // when the title branch is skipped, and in that case it is not applied.
        int androidxDatabindingViewDataBindingSafeUnboxPageViewModelNotErrMsgDataStatus = 0;
        // 0x6d is the union of 0x61, 0x64 and 0x68, so no source of the page model is read unless
        // one of them, the model itself or a full invalidate is flagged.
        if ((dirtyFlags & 0x6dL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                ObservableBoolean foregroundLoading = null;
                if (pageViewModel != null) {
                    foregroundLoading = pageViewModel.loading;
                }
                // Slot 0 ties later changes of this flag to bit 0x1; passing null drops the
                // observer when the model is absent.
                updateRegistration(0, foregroundLoading);


                if (foregroundLoading != null) {
                    status = foregroundLoading.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {


                LiveData timerData = null;
                if (pageViewModel != null) {
                    timerData = pageViewModel.title;
                }
                // Slot 2 ties later title changes to bit 0x4 through onChangeTimer.
                updateLiveDataRegistration(2, timerData);


                if (timerData != null) {
                    timer = (String) timerData.getValue();
                }

                // Example: a title of "00:30" gives hasTimer true and GONE for the content layout.
                // A null title, from a missing model or an unset LiveData, gives VISIBLE.
                boolean hasTimer = timer != null;
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= hasTimer ? 0x100L : 0x80L;
                }
                // the content is hidden while a message is shown
                androidxDatabindingViewDataBindingSafeUnboxPageViewModelNotErrMsgDataStatus = hasTimer ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x68L) != 0) {

                ObservableBoolean loading = null;
                if (pageViewModel != null) {
                    loading = pageViewModel.isLoading;
                }
                // Slot 3 ties later changes of isLoading to bit 0x8 through onChangeLoadingState.
                updateRegistration(3, loading);


                if (loading != null) {
                    progressVisible = loading.get();
                }
            }
        }



        // Listeners are attached only on a full invalidate because they never change after
        // construction. button1 gets the pause listener (id 2), button2 the play listener (id 1)
        // and button3 the next listener (id 3).
        if ((dirtyFlags & 0x40L) != 0) {
            this.button1.setOnClickListener(onPauseClickListener);
            this.button2.setOnClickListener(onPlayClickListener);
            this.button3.setOnClickListener(onNextClickListener);
        }
        // Example: when only the title changed, dirty is 0x4. 0x4 & 0x64 is non-zero, so the
        // toolbar text and visibility are refreshed, while 0x4 & 0x68 and 0x4 & 0x61 are zero, so
        // both progress bars keep their state.
        if ((dirtyFlags & 0x64L) != 0) {
            this.toolbarBinding.setText(timer);
            this.constraintLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPageViewModelNotErrMsgDataStatus);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressBarBackgroundBinding.setLoading(progressVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBarForegroundBinding.setLoading(status);
        }
        // Children run their own pending bindings after receiving the new values, so they display
        // them in this same pass.
        ViewDataBinding.executeBindingsOn(progressBarBackgroundBinding);
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(progressBarForegroundBinding);
    }


    // listener
    @NonNull
    private final View.OnClickListener onPlayClickListener;
    @NonNull
    private final View.OnClickListener onNextClickListener;
    @NonNull private final View.OnClickListener onPauseClickListener;


    /**
     * Reads filterViewModel again on each click, so a navigator set after binding is used without
     * a rebind; with no navigator every click is ignored. Id 1 calls onPreviousPage, id 2
     * onFinishAssessment and id 3 onNextPage.
     */
    @Override
    public final void onClicked(int sourceId, View vcallbackView) {
        switch (sourceId) {
            case 1: {

                AssessmentNavigator filterViewModel = this.filterViewModel;
                boolean hasNavigator;
                if (filterViewModel != null) {
                    hasNavigator = true;
                } else {
                    hasNavigator = false;
                }
                if (hasNavigator) {
                    filterViewModel.onPreviousPage();
                }
                break;
            }
            case 2:
                {
                AssessmentNavigator filterViewModel2 = this.filterViewModel;
                boolean flag2;
                if (filterViewModel2 != null) {
                    flag2 = true;
                } else {
                    flag2 = false;
                }
                if (flag2) {
                    filterViewModel2.onFinishAssessment();
                }
                break;
            }
            case 3:
            {
                AssessmentNavigator filterViewModel3 = this.filterViewModel;
                boolean flag3;
                if (filterViewModel3 != null) {
                    flag3 = true;
                } else {
                    flag3 = false;
                }
                if (flag3) {
                    filterViewModel3.onNextPage();
                }
                break;
            }
        }
    }

    /**
     * Routes a variable to the matching setter by its BR id and returns false for any other id; a
     * value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((AssessmentNavigator) variable);
        } else if (BR.pageViewModel == variableId) {
            setPageViewModel((QuizViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
