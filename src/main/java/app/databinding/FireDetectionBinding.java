/*
 * Binds a camera assessment screen to an AssessmentViewModel and an AssessmentNavigator. One long
 * of dirty bits records what changed. Setters and observer callbacks set bits under the object
 * lock, and executeBindings takes and clears them, then updates only the views whose masks they
 * hit. The model's title LiveData sets the status include's text and hides the content layout when
 * non-null. Its two ObservableBoolean flags set the loading state of two included loading
 * bindings, and three buttons send clicks through ClickListener ids to navigator methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.utils.ai.CameraSourcePreview;
import com.vallelia.jiocandidate.utils.ai.GraphicOverlay;
import com.vallelia.jiocandidate.views.custom.CustomViewPager;
import com.vallelia.velbeno.R;

import app.assessment.AssessmentNavigator;
import app.assessment.AssessmentViewModel;
import app.listeners.ClickListener;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class FireDetectionBinding extends CameraScanBinding implements ClickListener.ClickCallback {

    /**
     * Describes the includes under the root (slot 0): the three include tags fill binding slots 5,
     * 6 and 7 with their own bindings, which the constructor casts and registers as contained.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps plain view ids to slots 8 through 16 of the 17-slot array that mapBindings fills; these
     * views are only captured, never written by expressions.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    private final LoadingBinding progressBackgroundBinding;
    /**
     * Taken from slot 7, which INCLUDES pairs with layout_progress_bar_foreground; executeBindings
     * feeds it the view model's isLoading flag.
     */
    private final LoadingBinding errorLayoutBinding;

    private final FrameLayout rootLayout3;

    /**
     * Pending-change bits: 0x1 isLoading, 0x2 status include, 0x4 title, 0x8 loading, 0x10
     * presenter, 0x20 view model, 0x40 full refresh. The -1 start value is replaced by
     * invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * Each listener wraps this binding with a fixed callback id (face 2, start 1, timer 3) that
     * onClicked switches on.
     */
    private final View.OnClickListener onFaceClickListener;
    private final View.OnClickListener onStartClickListener;
    private final View.OnClickListener onTimerClickListener;

    static {
        // 17 is the total slot count and must match the count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(
                0,
                new String[]{"layout_progress_bar_background", "layout_error", "layout_progress_bar_foreground"},
                new int[]{5, 6, 7},
                new int[]{R.layout.layout_progress_bar_background, R.layout.layout_error, R.layout.layout_progress_bar_foreground});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tvProgress, 8);
        VIEW_ID_MAP.put(R.id.tvTimer, 9);
        VIEW_ID_MAP.put(R.id.seekBar, 10);
        VIEW_ID_MAP.put(R.id.firePreview, 11);
        VIEW_ID_MAP.put(R.id.fireFaceOverlay, 12);
        VIEW_ID_MAP.put(R.id.viewPager, 13);
        VIEW_ID_MAP.put(R.id.layoutBottom, 14);
        VIEW_ID_MAP.put(R.id.llAlert, 15);
        VIEW_ID_MAP.put(R.id.llBlur, 16);
    }

    public FireDetectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot; the private
        // constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_MAP));
    }

    private FireDetectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observer slots, ids 0 through 3, shared by
        // updateRegistration, updateLiveDataRegistration and onFieldChange.
        super(
                bindingComponent,
                root,
                4,
                (Button) bindings[3],
                (Button) bindings[2],
                (Button) bindings[4],
                (GraphicOverlay) bindings[12],
                (CameraSourcePreview) bindings[11],
                (RelativeLayout) bindings[14],
                (TitleTextBinding) bindings[6],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[16],
                (ConstraintLayout) bindings[1],
                (SeekBar) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (CustomViewPager) bindings[13]);

        // Views found through binding tags have the tag cleared once they are captured.
        this.startButton.setTag(null);
        this.stopButton.setTag(null);
        this.switchButton.setTag(null);
        // statusInclude comes from the superclass but is registered as contained here, like the two
        // includes kept locally.
        this.setContainedBinding(this.statusInclude);

        this.progressBackgroundBinding = (LoadingBinding) bindings[5];
        this.setContainedBinding(this.progressBackgroundBinding);
        this.rootLayout3 = (FrameLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.errorLayoutBinding = (LoadingBinding) bindings[7];
        this.setContainedBinding(this.errorLayoutBinding);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Listeners are built before invalidateAll so the first pass can attach them.
        this.onFaceClickListener = new ClickListener(this, 2);
        this.onTimerClickListener = new ClickListener(this, 3);
        this.onStartClickListener = new ClickListener(this, 1);
        // Sets only 0x40 and requests the first pass; every mask in executeBindings includes 0x40,
        // so that pass evaluates all expressions.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so their LiveData observers follow the same
        // lifecycle; without an owner LiveData changes are not delivered.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBackgroundBinding.setLifecycleOwner(lifecycleOwner);
        this.statusInclude.setLifecycleOwner(lifecycleOwner);
        this.errorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCameraPresenter(AssessmentNavigator cameraPresenter) {
        // No mask in executeBindings includes 0x10; the navigator is read only when a click
        // arrives, so this rebind changes no views.
        this.cameraPresenter = cameraPresenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setCameraViewModel(AssessmentViewModel cameraViewModel) {
        // Bit 0x20 is in every view-model mask, so the next pass re-reads title and both flags and
        // moves all three registrations to the new model. A null model detaches them, leaves the
        // status text null, the content visible and both loading states false.
        this.cameraViewModel = cameraViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, and
        // each handler sets one dirty bit. A true return lets the base binding schedule a rebind,
        // while unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeErrorState((TitleTextBinding) object, fieldId);
            case 2:
                return onChangeErrorMessage((MutableLiveData) object, fieldId);
            case 3:
                return onChangeObservableTimer((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeObservableFlag(ObservableBoolean observable, int fieldId) {
        // Only field id 0, a change of the whole value, marks the binding dirty; notifications for
        // other field ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(TitleTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorMessage(MutableLiveData ownerB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableTimer(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClicked(int callbackId, View view) {
        // Ids match the ClickListener instances built in the constructor. Each case reads the
        // navigator at click time, so a presenter set after binding takes effect without a rebind,
        // and a null presenter makes the click do nothing.
        switch (callbackId) {
            case 1: {
                // The field is copied to a local first so the null check and the call see the same
                // reference even if the setter runs meanwhile.
                final AssessmentNavigator cameraPresenterB = this.cameraPresenter;
                final boolean cameraPresenterJavaLangObjectNull = cameraPresenterB != null;
                if (cameraPresenterJavaLangObjectNull) {
                    cameraPresenterB.onPreviousPage();
                }
                break;
            }
            case 2: {
                final AssessmentNavigator cameraPresenterA = this.cameraPresenter;
                final boolean cameraPresenterJavaLangObjectNull = cameraPresenterA != null;
                if (cameraPresenterJavaLangObjectNull) {
                    cameraPresenterA.onFinishAssessment();
                }
                break;
            }
            case 3: {
                final AssessmentNavigator cameraPresenterC = this.cameraPresenter;
                if (cameraPresenterC != null) {
                    cameraPresenterC.onNextPage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set by observers during this pass
        // stay pending and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AssessmentViewModel cameraViewModel = this.cameraViewModel;
        ObservableBoolean cameraViewModelIsLoading1 = null;
        ObservableBoolean cameraViewModelE = null;
        boolean isLoading0 = false;
        LiveData cameraViewModelG = null;
        boolean cameraViewModelIsLoadingJava = false, isErrorCombo = false;
        String real = null;
        // 0x6d covers the view-model bit, the full refresh and the three observed values; each
        // inner block narrows to the one value it reads. Example: a title change alone sets 0x4,
        // so 0x61 and 0x68 miss and only the title block runs.
        if ((dirtyFlags & 0x6d) != 0) {
            if ((dirtyFlags & 0x61) != 0) {
                if (cameraViewModel != null) {
                    cameraViewModelIsLoading1 = cameraViewModel.isLoading;
                }
                // Registering on every pass points observer slot 0 at the current model's
                // isLoading and drops any earlier one, including when the model is null.
                this.updateRegistration(0, cameraViewModelIsLoading1);

                if (cameraViewModelIsLoading1 != null) {
                    cameraViewModelIsLoadingJava = cameraViewModelIsLoading1.get();
                }
            }
            if ((dirtyFlags & 0x64) != 0) {
                if (cameraViewModel != null) {
                    cameraViewModelG = cameraViewModel.title;
                }
                // Slot 2 observes title as LiveData, which depends on the lifecycle owner passed
                // to setLifecycleOwner.
                this.updateLiveDataRegistration(2, cameraViewModelG);

                if (cameraViewModelG != null) {
                    real = (String) cameraViewModelG.getValue();
                }

                // The content is hidden while an error message is present.
                isErrorCombo = real != null;
                if ((dirtyFlags & 0x64) != 0) {
                    if (isErrorCombo) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
            }
            if ((dirtyFlags & 0x68) != 0) {
                if (cameraViewModel != null) {
                    cameraViewModelE = cameraViewModel.loading;

                }
                this.updateRegistration(3, cameraViewModelE);

                if (cameraViewModelE != null) {
                    isLoading0 = cameraViewModelE.get();
                }
            }
        }

        // The listeners depend on nothing observed, so they are attached only on a full refresh:
        // the start button fires id 2, the stop button id 1 and the switch button id 3.
        if ((dirtyFlags & 0x40) != 0) {
            this.startButton.setOnClickListener(this.onFaceClickListener);
            this.stopButton.setOnClickListener(this.onStartClickListener);
            this.switchButton.setOnClickListener(this.onTimerClickListener);
        }
        if ((dirtyFlags & 0x64) != 0) {
            // A null title clears the status text and keeps the content layout visible.
            this.statusInclude.setText(real);
            this.rootLayout.setVisibility(isErrorCombo ? View.GONE : View.VISIBLE);
        }

        if ((dirtyFlags & 0x68) != 0) {
            // progressBackgroundBinding follows the loading flag and errorLayoutBinding the
            // isLoading flag, each only when its own mask hits.
            this.progressBackgroundBinding.setLoading(isLoading0);
        }
        if ((dirtyFlags & 0x61) != 0) {
            this.errorLayoutBinding.setLoading(cameraViewModelIsLoadingJava);
        }

        // Includes run after their values are set so those changes appear in this same pass rather
        // than waiting for a later frame.
        ViewDataBinding.executeBindingsOn(this.progressBackgroundBinding);
        ViewDataBinding.executeBindingsOn(this.statusInclude);
        ViewDataBinding.executeBindingsOn(this.errorLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each include, because values set on an
        // include leave its own flags pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusInclude.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: earlier bits add nothing because 0x40 is in every
            // mask.
            this.dirtyFlags = 0x40;
        }
        this.progressBackgroundBinding.invalidateAll();
        this.statusInclude.invalidateAll();
        this.errorLayoutBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.cameraPresenter == variableId) {
            setCameraPresenter((AssessmentNavigator) variable);
        } else if (BR.cameraViewModel == variableId) {
            setCameraViewModel((AssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
