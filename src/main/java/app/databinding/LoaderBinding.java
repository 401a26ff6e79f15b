/*
 * Binds a loading overlay whose root view is shown or removed from layout according to one
 * boolean. setLoading stores the value, marks bit 0x1 and requests a rebind; invalidateAll marks
 * bit 0x2. executeBindings reruns whenever either bit is set and maps true to VISIBLE and false to
 * GONE on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class LoaderBinding extends LoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The spinner and progress bar have ids only and take slots 1 and 2; the root is slot 0,
        // giving the 3 slots mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pLoader, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LoaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setLoading(boolean Loading) {
        // Stores the value before raising the flag, so the pass that follows reads the new value
        // from the field.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangBooleanViewVISIBLEViewGONE = 0;
        boolean loading = this.loading;

        // Mask 0x3 covers both setLoading at 0x1 and invalidateAll at 0x2; for example,
        // setLoading(false) leaves dirty 0x1 and the root becomes GONE and takes no space, while
        // true gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read loading ? View.VISIBLE : View.GONE
            javaLangBooleanViewVISIBLEViewGONE = ((loading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(javaLangBooleanViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, so any pending 0x1 is replaced, but mask 0x3 still recomputes
            // visibility from the current field.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable is cast to Boolean and passed to setLoading; any other id returns false.
        if (BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
