/*
 * Binds a menu layout whose ConstraintLayout root holds three buttons and three TextViews, with no
 * variables or observed fields. The public constructor fills a seven-slot array from the view tree
 * using the id table. The private constructor passes slots 4 to 6 as buttons and slots 1 to 3 as
 * texts to TripleActionBinding, then invalidateAll schedules the first rebind. A rebind only
 * clears the dirty mask, so this class sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class HomeMenuBinding extends TripleActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must line up with the casts in the private constructor: the text views sit
        // at 1 to 3 and the buttons at 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView17, 1);
        sViewsWithIds.put(R.id.textView18, 2);
        sViewsWithIds.put(R.id.textView19, 3);
        sViewsWithIds.put(R.id.btnMyJIO, 4);
        sViewsWithIds.put(R.id.btnMyJobs, 5);
        sViewsWithIds.put(R.id.btnQuiz, 6);
    }

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public HomeMenuBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HomeMenuBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Zero local field slots, because nothing is observed.
        super(bindingComponent, view, 0
                , (Button) os[4]
                , (Button) os[5]
                , (Button) os[6]
                , (TextView) os[1]
                , (TextView) os[2]
                , (TextView) os[3]
        );
        // Slot 0 is the root ConstraintLayout; it is kept in a private field rather than passed to
        // the base class.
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
        // No fields are registered, so no change ever triggers a rebind.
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
        // This binding declares no variables, so every id returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
