/*
 * Binds a checkable list row that has no data variables. It locates the root LinearLayout, a
 * RelativeLayout container, an icon, a checkbox and a cancel icon, and hands all but the root to
 * SelectableItemBinding. Its rebind cycle only sets and clears a one-bit dirty flag, since
 * executeBindings has no view to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class CheckableItemBinding extends SelectableItemBinding {
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includeLayouts = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the ids start at 1 and the array size passed is 5.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llRoot, 1);
        viewIdMap.put(R.id.ivIcon, 2);
        viewIdMap.put(R.id.cbCheck, 3);
        viewIdMap.put(R.id.ivCancel, 4);
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includeLayouts,
                viewIdMap));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CheckBox) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty so the first pending-binding check reports work, even though
        // executing it changes no view.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every setVariable call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
