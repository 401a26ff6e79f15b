/*
 * Binds a video list screen to a JobSearchViewModel and drives one value from it: the model's
 * loading ObservableBoolean, which is passed to an included progress layout and also sets the
 * visibility of the LinearLayout at slot 1. Setting the model, a loading change and invalidateAll
 * each set a dirty bit (0x2, 0x1 and 0x4). executeBindings reads and clears these bits under the
 * lock, re-registers the listener on the current observable and applies the new value. The
 * lifecycle owner, invalidation, pending checks and execution are all passed on to the included
 * progress binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.discover2.JobSearchViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class VideoListBindingImpl extends VideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private final LoadingBinding progressBindingImpl;

    private long dirtyFlagsImpl = -1L;

    static {
        // Seven slots: 0 is the root FrameLayout, 1 the LinearLayout whose visibility follows
        // loading, 2 the progress layout included in the root, and 3 to 6 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        ViewDataBinding.IncludedLayouts iLayouts = sIncludes;
        iLayouts.setIncludes(0, new String[]{"layout_progress_bar_background"}, new int[]{2},
            new int[]{R.layout.layout_progress_bar_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_media_frame, 3);
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.spinnerLanguage, 5);
        sViewsWithIds.put(R.id.rvVideos, 6);
    }

    public VideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order, not slot order; for example, slot 6 (the
        // RecyclerView) is the second argument. A local field count of 1 reserves id 0 for the
        // loading observable.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (CustomSpinner) bindings[5]
            , (androidx.media3.ui.PlayerView) bindings[4]
        );
        this.progressBindingImpl = (LoadingBinding) bindings[2];
        // Must come after the assignment above, because it hands that field to the base class as
        // the contained child.
        setContainedBinding(this.progressBindingImpl);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh; the mask 0x7 in executeBindings covers it together with
            // 0x1 and 0x2.
            dirtyFlagsImpl = 0x4L;
        }
        progressBindingImpl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsImpl != 0) {
                return true;
            }
        }
        if (progressBindingImpl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The included progress binding gets the same lifecycle owner.
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBindingImpl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVideoViewModel(@Nullable JobSearchViewModel VideoViewModel) {
        this.viewModel = VideoViewModel;
        synchronized (this) {
            // OR-ing keeps bits that are already pending, so a loading change and a model swap
            // before the next pass are handled together.
            dirtyFlagsImpl |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the loading observable registered in executeBindings.
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean LoadingChanged, int fieldId) {
        // Field id 0 covers any change to the ObservableBoolean; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlagsImpl |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives during the pass sets a new
            // bit and schedules another run.
            dirtyFlags = this.dirtyFlagsImpl;
            this.dirtyFlagsImpl = 0;
        }
        JobSearchViewModel viewModelValue = viewModel;
        ObservableBoolean valueLoading = null;
        boolean valueLoadingGet = false;
        int viewModelValueLoading8Value2 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModelValue != null) {
                // read viewModel.loading
                valueLoading = viewModelValue.loading;
            }
            // Called even with null, which detaches the listener from any earlier model's flag, so
            // after a model swap only the current model drives updates.
            updateRegistration(0, valueLoading);


            if (valueLoading != null) {
                // A null model or field leaves loading false.
                valueLoadingGet = valueLoading.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (valueLoadingGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.loading ? 8 : 0
            viewModelValueLoading8Value2 = ((valueLoadingGet) ? (8) : (0));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBindingImpl.setLoading(valueLoadingGet);
            // 8 is View.GONE and 0 is View.VISIBLE. With loading true, the slot-1 layout is
            // removed from the layout and the progress binding gets true; with loading false or no
            // model, the layout is shown.
            this.mboundView1.setVisibility(viewModelValueLoading8Value2);
        }
        // Runs the child's pending bindings in the same pass.
        executeBindingsOn(progressBindingImpl);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only videoViewModel is accepted; any other id returns false with no side effects.
        if (BR.videoViewModel == variableId) {
            setVideoViewModel((JobSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
