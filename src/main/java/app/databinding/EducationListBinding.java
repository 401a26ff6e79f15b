/*
 * Binds a candidate profile view model to a list layout made of a frame root, a linear container,
 * a list, two text views and three included sub-bindings. Each observed source and the view-model
 * variable own one bit of dirtyFlags. Change callbacks set these bits under the object lock.
 * executeBindings takes and clears them in one locked step, then updates only the views whose
 * masks match. The included bindings are registered as contained bindings, and lifecycle owner,
 * pending checks, invalidation and binding execution are forwarded to each of them after this
 * layout's own work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binding for the education list layout with error and progress includes.
 */
public class EducationListBinding extends RecyclerListBinding {

    /**
     * Places the three included layouts at slots 2, 3 and 4 of the eight-slot array that
     * mapBindings fills.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;

    /**
     * Maps view ids that have no binding expression to slots 5, 6 and 7, so mapBindings can place
     * them in the array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final LoadingBinding progressBar;

    @NonNull
    private final LoadingBinding errorLayout;

    @NonNull
    private final LinearLayout llEducation;

    /**
     * Starts as all ones; the constructor's invalidateAll call then replaces it with the
     * full-refresh bit 32.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground", "layout_progress_bar_background"},
                new int[]{2, 3, 4},
                new int[]{R.layout.layout_error, R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvError, 5);
        VIEW_IDS.put(R.id.tvEducation, 6);
        VIEW_IDS.put(R.id.rvEducation, 7);
    }

    public EducationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns an eight-slot array, which the
        // private constructor below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private EducationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The value 4 is the number of locally observed fields, matching local ids 0 to 3 in
        // onFieldChange. Slot 2 goes to the superclass as the included text binding, the list
        // comes from slot 7 and the two text views from slots 6 and 5.
        super(bindingComponent, root, 4,
                (TitleTextBinding) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[6],
                (TextView) bindings[5]);

        // Registering each included binding as contained makes it part of this binding.
        setContainedBinding(progressBarBinding);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the view's tag once the view is stored in its field.
        rootLayout.setTag(null);
        progressBar = (LoadingBinding) bindings[3];
        setContainedBinding(progressBar);
        errorLayout = (LoadingBinding) bindings[4];
        setContainedBinding(errorLayout);
        llEducation = (LinearLayout) bindings[1];
        llEducation.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Forwards the lifecycle owner to all three included bindings, so their own LiveData observers
     * follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        progressBarBinding.setLifecycleOwner(owner);
        progressBar.setLifecycleOwner(owner);
        errorLayout.setLifecycleOwner(owner);
    }

    /**
     * Reports pending work if this binding has any dirty bit or any included binding has pending
     * bindings. The lock only covers the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        if (progressBarBinding.hasPendingBindings()) return true;
        if (progressBar.hasPendingBindings()) return true;

        return errorLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the one bit that every mask in executeBindings includes, so a single full pass
            // updates every bound view.
            dirtyFlags = 32;
        }

        progressBarBinding.invalidateAll();
        progressBar.invalidateAll();
        errorLayout.invalidateAll();
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Local id 0 is the isLoading LiveData, 1 the included text binding, 2 the LiveData read from
     * the view model's title and 3 the loading ObservableBoolean. Each handler sets bit 1, 2, 4 or
     * 8 and returns true only for field id 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onLoadingChanged((MutableLiveData) object, fieldId);

        } else if (localFieldId == 1) {
            return onTitleChanged((TitleTextBinding) object, fieldId);

        } else if (localFieldId == 2) {
            return onProgressChanged((MutableLiveData) object, fieldId);

        } else if (localFieldId == 3) {
            return onListChanged((ObservableBoolean) object, fieldId);

        } else {
            return false;
        }
    }

    /**
     * Stores the variable and sets bit 16, so every view-model-dependent branch reruns. It then
     * announces the property change and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Bit meanings: 1 isLoading, 2 included text binding, 4 title LiveData, 8 loading flag, 16
     * view model, 32 full refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and the clear happen under one lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoading = false;
        CandidateProfileViewModel viewModel = this.viewModel;
        String observableValue;
        int errorRootViewVisibility = 0;
        boolean isRefreshing = false;
        // 61 is 32|16|8|4|1. For example, after setViewModel only bit 16 is set; 16 & 61 is
        // non-zero, so all three branches below run.
        if ((dirtyFlags & 61L) != 0L) {

            // 49 is 32|16|1: isLoading is reread when it changed, when the view model changed, or
            // on a full refresh.
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<Boolean> loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.isLoading;
                } else {
                    loadingLiveData = null;
                }
                // Moves the observer on local field 0 to the current LiveData, or drops it when
                // the view model is null.
                updateLiveDataRegistration(0, loadingLiveData);

                Boolean loadingValue = loadingLiveData != null ? loadingLiveData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as not loading.
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
            }

            // 52 is 32|16|4, the bits that affect the text read from the title LiveData.
            if ((dirtyFlags & 52L) != 0L) {
                LiveData<String> errorMessageLiveData;
                if (viewModel != null) {
                    errorMessageLiveData = viewModel.title;
                } else {
                    errorMessageLiveData = null;
                }
                updateLiveDataRegistration(2, errorMessageLiveData);

                observableValue = errorMessageLiveData != null ? errorMessageLiveData.getValue() : null;
                boolean flag = (observableValue) != null;
                // remember which branch of the error check was taken
                if ((dirtyFlags & 52L) != 0) {
                    dirtyFlags |= flag ? 128L : 64L;
                }

                // A non-null text hides the linear container and a null text shows it; for
                // example, a value "x" gives View.GONE.
                errorRootViewVisibility = flag ? View.GONE : View.VISIBLE;
            } else {
                observableValue = null;
            }

            // 56 is 32|16|8, the bits that affect the loading ObservableBoolean.
            if ((dirtyFlags & 56L) != 0L) {
                ObservableBoolean refreshingObservable;
                if (viewModel != null) {
                    refreshingObservable = viewModel.loading;
                } else {
                    refreshingObservable = null;
                }
                updateRegistration(3, refreshingObservable);

                // A null observable counts as false.
                isRefreshing = refreshingObservable != null && refreshingObservable.get();
            }
        } else {
            observableValue = null;
        }

        // Views are written only when their own mask matches, so an isLoading change (bit 1)
        // leaves the text and the container visibility untouched.
        if ((dirtyFlags & 52L) != 0L) {
            progressBarBinding.setText(observableValue);
            llEducation.setVisibility(errorRootViewVisibility);
        }

        if ((dirtyFlags & 49L) != 0L) {
            progressBar.setLoading(isLoading);
        }

        if ((dirtyFlags & 56L) != 0L) {
            errorLayout.setLoading(isRefreshing);
        }

        // Runs the pending bindings of the included layouts after their new values have been set
        // above.
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(progressBar);
        ViewDataBinding.executeBindingsOn(errorLayout);
    }

    /**
     * Only field id 0 marks bit 2 and returns true; other ids are ignored.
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

    private boolean onListChanged(ObservableBoolean observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }

        return false;
    }

    /**
     * Accepts only the viewModel variable id. Any other id returns false, so the caller knows it
     * was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
