/*
 * Binds a splash view model to a frame layout holding one included progress layout, driving that
 * layout's loading state from the view model's loading ObservableBoolean. dirtyFlags bit 1 marks
 * an observable change, bit 4 a new view model and bit 8 a full refresh. executeBindings takes and
 * clears these bits under the lock and rereads the observable when any of them is set. It then
 * runs the included binding.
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

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.splash.SplashViewModel;
import com.vallelia.velbeno.R;
import handler.ClickHandler;

public class ProgressBarBinding extends SplashBinding {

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
        // Two slots: the root at 0 and the included progress layout at 1. With no id-mapped views,
        // VIEW_IDS stays null.
        INCLUDES = new IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_foreground"},
                new int[]{1},
                new int[]{R.layout.layout_progress_bar_foreground});

        VIEW_IDS = null;
    }

    public ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // One locally observed field: the loading ObservableBoolean at local id 0.
        super(bindingComponent, root, 1);

        progressBar = (LoadingBinding) bindings[1];
        setContainedBinding(progressBar);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        return progressBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside the mask 13 used in executeBindings, so a full refresh rereads
            // the flag.
            dirtyFlags = 8;
        }

        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onProgressChanged((ObservableBoolean) object, fieldId);

        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // Variable ids are matched as literals; 54 is the same id that setViewModel announces.
        if (54 == variableId) {
            setViewModel((SplashViewModel) value);

        } else if (47 == variableId) {
            setHandler((ClickHandler) value);

        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 4 makes the next pass reread the loading flag from the new view model.
     */
    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // The handler variable is not bound to anything in this layout.
    public void setHandler(@Nullable ClickHandler handler) {

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoading = false;
        ObservableBoolean observableValue;
        // The field is read through the BaseViewModel type, which is where the loading flag is
        // taken from.
        BaseViewModel viewModel = this.viewModel;
        // 13 is 8|4|1. For example, a flag flip sets 1, and 1 & 13 = 1, so the flag is reread.
        if ((dirtyFlags & 13L) != 0L) {
            if (viewModel != null) {
                observableValue = viewModel.loading;
            } else {
                observableValue = null;
            }
            // Moves the observer for local field 0 to the new observable, or drops it for a null
            // view model.
            updateRegistration(0, observableValue);

            // Without an observable, the value stays false.
            if (observableValue != null) {
                isLoading = observableValue.get();
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            progressBar.setLoading(isLoading);
        }

        ViewDataBinding.executeBindingsOn(progressBar);
    }

    /**
     * Only field id 0 marks bit 1 and returns true.
     */
    private boolean onProgressChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }
}
