/*
 * Binds a spinner row layout with no variables or observed fields. The public constructor fills a
 * three-slot array from the view tree. The root LinearLayout in slot 0 becomes containerLayout in
 * the base class rather than a private field; slot 1 becomes the text and slot 2 the tick image. A
 * rebind only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class SpinnerItemBinding extends SpinnerItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvSpinner goes to slot 1 and ivTick to slot 2, the indexes cast in the private
        // constructor.
        sViewsWithIds.put(R.id.tvSpinner, 1);
        sViewsWithIds.put(R.id.ivTick, 2);
    }

    private long mDirtyFlags = -1L;

    public SpinnerItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SpinnerItemBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0
                , (ImageView) os[2]
                , (LinearLayout) os[0]
                , (TextView) os[1]
        );
        // containerLayout is the root view, so its tag is cleared here instead of on a separate
        // root field.
        containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
