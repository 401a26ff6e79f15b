/*
 * Binds a role card layout that has no variables and no binding expressions. The root CardView and
 * three id-mapped text views are looked up once, and the text views are handed to
 * AbstractRoleCardBinding. With nothing observed, the dirty flags only mark the initial bind,
 * which executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class RoleCardBinding extends AbstractRoleCardBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // The card includes no other layouts.
        INCLUDES = null;
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvRole, 1);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvPercentComplete, 2);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvWatched, 3);
    }
    private long dirtyFlags = -1L;
    public RoleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root CardView at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private RoleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (percent, role, watched), so slot 2 comes first
        // and slot 1 second.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        // The root card has no superclass field, so it is kept here and its lookup tag cleared.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because a full bind is the only kind this layout has.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can arrive.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; only the dirty flags are cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private final androidx.cardview.widget.CardView cardView;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
