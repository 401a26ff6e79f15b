/*
 * Builds an OnboardingBinding for a layout with no bound expressions. mapBindings fills an array
 * from the view tree, and the constructor casts its slots into the view fields. One dirty flag
 * records whether a rebind is pending. executeBindings only clears it, and setVariable accepts
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class OnboardingBindingImpl extends OnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its array slot, 1 to 4, in layout order; slot 0 is the root layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewPager, 1);
        viewsWithIds.put(R.id.btn_next, 2);
        viewsWithIds.put(R.id.layoutDots, 3);
        viewsWithIds.put(R.id.btn_skip, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set and becomes 0x1 once invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;
    public OnboardingBindingImpl(final DataBindingComponent bindingComponent, final View view) {
            // 5 slots: the root plus the four mapped views.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes,
                    viewsWithIds));
    }
    private OnboardingBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slot order differs from the parameter order: btnNext is slot 2, btnSkip slot 4,
        // layoutDots slot 3 and viewPager slot 1, so each cast must follow viewsWithIds.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[4], (LinearLayout) bindings[3], (ViewPager) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing to bind, so clearing the flag finishes the pass.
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
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is refused and false is returned.
        variableSet = false;
        return variableSet;
    }
}
