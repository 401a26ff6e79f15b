/*
 * Binds a layout with a ConstraintLayout root, a button and a LinearLayout, with no variables or
 * observed fields. The public constructor maps the view tree into a three-slot array using the id
 * table. The private constructor passes slot 1 as the button and slot 2 as the layout, then
 * invalidateAll schedules the first rebind, which only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ProceedBinding extends ProceedBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnProceed fills slot 1 and linearLayout3 fills slot 2, matching the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.btnProceed, 1);
        sViewsWithIds.put(R.id.linearLayout3, 2);
    }

    /**
     * -1 marks all bits dirty until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ProceedBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ProceedBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0
                , (Button) os[1]
                , (LinearLayout) os[2]
        );
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind scheduled here only clears the mask, since executeBindings sets no views.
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
        // No variable ids exist here, so every id returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
