/*
 * Binds an instructions layout that has no variables and no binding expressions. The constructor
 * looks up the root ConstraintLayout and six id-mapped views and passes the six to
 * AbstractInstructionsBinding. Because nothing is observed, the dirty flags only record whether
 * the initial bind has run, and executeBindings just clears them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class InstructionsBinding3 extends AbstractInstructionsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // The layout has no included layouts, so mapBindings receives null.
        INCLUDES = null;
        // Seven slots: the root at 0 and the six views at 1 to 6.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.vallelia.velbeno.R.id.rvInstructions, 1);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.linearLayout4, 2);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvInstructionLabel, 3);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvInsOne, 4);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.tvInsTwo, 5);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.btnProceed, 6);
    }
    private long dirtyFlags = -1L;
    public InstructionsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private InstructionsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable is ever registered. Arguments follow the
        // superclass parameter order, not slot order, so slot 6 becomes proceedButton.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        // The root has no field in the superclass, so it is kept here and its lookup tag cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Nothing is registered, so no callback can arrive, and every change is ignored.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; only the dirty flags are cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
