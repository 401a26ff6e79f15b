/*
 * Binds a layout whose root LinearLayout holds two TextViews and has no variables or observed
 * fields. The public constructor maps the view tree into a three-slot array keyed by the static id
 * table. The private constructor hands slots 1 and 2 to the base class, and invalidateAll then
 * schedules the first rebind. executeBindings only clears the dirty mask, so a rebind sets no view
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class DocumentCountBinding2 extends DocumentCountBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot indexes here must match the casts in the private constructor: tvDocument goes to
        // slot 1 and tvDocumentCount to slot 2, while slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDocument, 1);
        sViewsWithIds.put(R.id.tvDocumentCount, 2);
    }

    /**
     * Starting with every bit set makes hasPendingBindings report true until the first
     * executeBindings clears the mask.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DocumentCountBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DocumentCountBinding2(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Zero local field slots, since onFieldChange observes nothing.
        super(bindingComponent, view, 0
                , (TextView) os[1]
                , (TextView) os[2]
        );
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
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
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
