/*
 * Binds a self onboarding view model to a layout with a button, a frame, an included text layout
 * and an included progress layout. dirtyFlags uses five bits: 1 for the loading5 LiveData, 2 for
 * the included text binding, 4 for the errorMessage LiveData, 8 for the view-model variable and 16
 * for a full refresh. executeBindings takes and clears the bits under the lock and rereads only
 * the sources whose masks match. It then writes the text and loading values into the included
 * bindings and runs their pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.onboarding2.SelfOnboardingViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binding for the self onboarding layout with error and progress includes.
 */
public class OnboardBinding extends ProgressButtonBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final LoadingBinding progressBar;

    private long dirtyFlags = -1L;

    static {
        // Five slots: the root at 0, the included layouts at 1 and 2, and the id-mapped views at 3
        // and 4.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"},
                new int[]{1, 2},
                new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivSelfImg, 3);
        VIEW_IDS.put(R.id.btnOnboard, 4);
    }

    public OnboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private OnboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // A local field count of 3 covers ids 0 to 2 in onFieldChange. Slot 1 goes to the
        // superclass as its included text binding.
        super(bindingComponent, root, 3,
                (Button) bindings[4], (FrameLayout) bindings[3], (TitleTextBinding) bindings[1]);

        setContainedBinding(progressBarBinding);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar = (LoadingBinding) bindings[2];
        setContainedBinding(progressBar);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills everything.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        progressBarBinding.setLifecycleOwner(owner);
        progressBar.setLifecycleOwner(owner);
    }

    /**
     * Returns true if this binding has dirty bits or either included binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        if (progressBarBinding.hasPendingBindings()) return true;

        return progressBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is contained in every mask of executeBindings.
            dirtyFlags = 16;
        }

        progressBarBinding.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    /**
     * Local id 0 is the loading5 LiveData, 1 the included text binding and 2 the errorMessage
     * LiveData; each marks bit 1, 2 or 4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onLoadingChanged((MutableLiveData) object, fieldId);

        } else if (localFieldId == 1) {
            return onTitleChanged((TitleTextBinding) object, fieldId);

        } else if (localFieldId == 2) {
            return onProgressChanged((MutableLiveData) object, fieldId);

        } else {
            return false;
        }
    }

    /**
     * Bit 8 reruns both reads for the new view model; the method then notifies observers of the
     * property and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable SelfOnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoading = false;
        String observableValue = null;
        SelfOnboardingViewModel viewModel = this.viewModel;
        // 29 is 16|8|4|1, every bit except bit 2 of the included text binding.
        if ((dirtyFlags & 29L) != 0L) {
            // 25 is 16|8|1. For example, a loading5 change alone sets 1, so only this branch
            // reruns and the error text is left alone.
            if ((dirtyFlags & 25L) != 0L) {
                LiveData<Boolean> loading5;
                if (viewModel != null) {
                    loading5 = viewModel.loading5;
                } else {
                    loading5 = null;
                }
                // Moves the observer for local field 0 to the current LiveData, or removes it when
                // the view model is null.
                updateLiveDataRegistration(0, loading5);

                Boolean loadingValue = loading5 != null ? loading5.getValue() : null;
                // safeUnbox maps a null value to false.
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
            }

            // 28 is 16|8|4, the bits that affect the error text.
            if ((dirtyFlags & 28L) != 0L) {
                LiveData<String> errorLiveData;
                if (viewModel != null) {
                    errorLiveData = viewModel.errorMessage;
                } else {
                    errorLiveData = null;
                }
                updateLiveDataRegistration(2, errorLiveData);

                // This is null when the view model or its value is missing, and the included text
                // binding is then given null.
                observableValue = errorLiveData != null ? errorLiveData.getValue() : null;
            }
        }

        // Each write uses the same mask as its read, so a value is never pushed without having
        // been read in this pass.
        if ((dirtyFlags & 28L) != 0L) {
            progressBarBinding.setText(observableValue);
        }

        if ((dirtyFlags & 25L) != 0L) {
            progressBar.setLoading(isLoading);
        }

        // Runs the included bindings after their inputs are set.
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    /**
     * Only field id 0 marks bit 2 and returns true.
     */
    private boolean onTitleChanged(TitleTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    private boolean onProgressChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }

        return false;
    }

    private boolean onLoadingChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    /**
     * Accepts only the viewModel variable id; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelfOnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
