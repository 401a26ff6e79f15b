/*
 * Drives a foreground progress layout from an onboarding view model's loading LiveData, in a
 * layout whose root frame and web view are passed to the superclass. dirtyFlags bit 1 marks a
 * LiveData change and bit 4 a full refresh. executeBindings clears the bits under the lock and
 * rereads the LiveData when any of the low three bits is set. It forwards the result to the
 * included binding before running it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.OnboardingViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * {@link ViewDataBinding} for a layout holding a {@link WebView} and a foreground progress bar.
 */
public class WebViewScreenBinding extends WebPageBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final LoadingBinding progressBar;

    private long dirtyFlags = -1L;

    static {
        // Three slots: the root frame at 0, the included layout at 1 and the web view at 2.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_foreground"},
                new int[]{1},
                new int[]{R.layout.layout_progress_bar_foreground});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webView, 2);
    }

    public WebViewScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private WebViewScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // One observed local field, the loading LiveData at id 0. Slots 0 and 2 become the
        // superclass's frame and web view fields.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[0], (WebView) bindings[2]);

        // Clears the root frame's tag after the superclass has stored it.
        flWebContainer.setTag(null);
        progressBar = (LoadingBinding) bindings[1];
        setContainedBinding(progressBar);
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
            // Bit 4 lies inside mask 7, so one full pass sets the loading state.
            dirtyFlags = 4;
        }

        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is observed; other ids return false.
        if (localFieldId == 0) {
            return onLoadingChanged((MutableLiveData) object, fieldId);

        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoading = false;
        OnboardingViewModel viewModel = this.viewModel;
        // 7 is 4|2|1. For example, a LiveData change sets 1, and 1 & 7 is non-zero.
        if ((dirtyFlags & 7L) != 0L) {
            // A null view model means no LiveData, which removes the observer at local field 0 and
            // makes the loading value false.
            LiveData<Boolean> loadingLiveData = viewModel != null ? viewModel.loadingLiveData : null;
            updateLiveDataRegistration(0, loadingLiveData);

            Boolean observableValue = loadingLiveData != null ? loadingLiveData.getValue() : null;
            isLoading = ViewDataBinding.safeUnbox(observableValue);
        }

        if ((dirtyFlags & 7L) != 0L) {
            progressBar.setLoading(isLoading);
        }
        ViewDataBinding.executeBindingsOn(progressBar);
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
     * Returns false for every variable id, so no variable is assigned through this method.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
