/*
 * Concrete binding for a document row whose layout has no data expressions. The constructor maps
 * nine views, clears the root tag and schedules one pass, and each pass only resets the dirty
 * flags. setVariable accepts no variable, so all content must be set on the exposed views by other
 * code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binds a pre-boarding document row. The adapter sets the name, the icons and the status colour.
 */
public class DocumentStatusBinding2 extends DocumentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public DocumentStatusBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout at 0 and the eight row views at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DocumentStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[7]
                , (ImageView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending, so hasPendingBindings reports true until executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout binds no expressions, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    static {
        // There are no includes and an empty id map, so no view is located through an id mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Always false, whatever id is passed, because the layout declares no variable.
        variableSet = false;
        return variableSet;
    }
}
