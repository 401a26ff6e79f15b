/*
 * Concrete binding for a layout with a frame container, a bottom navigation view and a linear
 * layout, and no layout variables. It only locates and holds the views; no data ever reaches them
 * through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class MainNavigationBinding2 extends MainNavigationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The frame and navigation views are found by id into slots 2 and 3 of the 4-slot bindings
        // array. Slot 0, the root, and slot 1, the linear layout, are found by tag.
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.frame_layout, 2);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.navigation, 3);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MainNavigationBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainNavigationBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are 0 observable slots because no expression watches any data, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[2]
                , (BottomNavigationView) bindings[3]
                , (LinearLayout) bindings[1]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to update. Clearing the flags only ends the
            // pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected because this binding accepts none.
        variableSet = false;
        return variableSet;
    }
}
