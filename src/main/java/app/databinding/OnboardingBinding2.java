/*
 * Binding for an onboarding pager layout that declares no variables and observes no fields. It
 * maps the pager, the two buttons and the dot container into the superclass and keeps a single
 * dirty flag, so the framework can tell whether the first pass has run.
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

public class OnboardingBinding2 extends TabPagerBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings reports work until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public OnboardingBinding2(DataBindingComponent bindingComponent, View view) {
        // 5 views: the root LinearLayout in slot 0 and the four id-mapped views in slots 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
        sViewsWithIds.put(R.id.layoutDots, 3);
        sViewsWithIds.put(R.id.btn_skip, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is enough, because executeBindings reads no bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can request a rebind.
        return false;
    }

    private OnboardingBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 0 observed-field slots. The superclass receives the next button, skip button, dot layout
        // and pager, in that order.
        super(bindingComponent, view, 0, (Button) objArr[2], (Button) objArr[4], (LinearLayout) objArr[3], (ViewPager) objArr[1]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
