/*
 * Builds a GifTextBinding for a layout that has no bound expressions. mapBindings fills an array
 * from the view tree, and the constructor casts its slots into the view fields. One dirty flag
 * tracks whether a pending rebind exists. executeBindings only clears that flag, and setVariable
 * accepts no variable.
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

public class GifTextBindingImpl extends GifTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to array slots 1 and 2; slot 0 is taken by the root layout, which has no entry
     * here.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gifImageView, 1);
        viewsWithIds.put(R.id.tvText, 2);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set and is reset to 0x1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    public GifTextBindingImpl(final DataBindingComponent bindingComponent, final View view) {
            // 3 is the array size: root at 0, gifImageView at 1, tvText at 2.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes,
                    viewsWithIds));
    }
    private GifTextBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so the binding's own root tag can be set next.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing the flag is the whole bind step, since nothing is bound.
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        // No observable fields are watched, so a change never calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is refused, so callers always get false.
        variableSet = false;
        return variableSet;
    }
}
