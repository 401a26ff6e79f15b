/*
 * Binds a single Button to a TestListResponse.TestItem: the button shows the item's test
 * description and is enabled only when its enabled string equals "X". setItemModel sets bit 0x1
 * and requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * mask and, if either bit is set, reads the item and updates the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class TestItemBinding extends SingleButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id table is needed: the whole layout is the Button, which fills slot 0 of a one-slot
        // array.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 means a new item and 0x2 means a full invalidation; the initial -1 marks
     * everything dirty.
     */
    private long mDirtyFlags = -1L;

    public TestItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private TestItemBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0
                , (Button) os[0]
        );
        btnTestDetails.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setItemModel(TestListResponse.TestItem itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelEnabled = null;
        java.lang.String itemModelTestDescription = null;
        com.vallelia.jiocandidate.model.TestListResponse.TestItem itemModel = this.itemModel;

        // This defaults to false, so a null item or a null enabled value leaves the button
        // disabled.
        boolean itemModelEnabledEqualsX = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (itemModel != null) {
                // read itemModel.enabled
                itemModelEnabled = itemModel.getEnabled();
                // read itemModel.testDescription
                itemModelTestDescription = itemModel.getTestDescription();
            }

            // read itemModel.enabled.equals("X")
            if (itemModelEnabled != null) {
                // equals is case-sensitive, so e.g. "x" in lower case gives false.
                itemModelEnabledEqualsX = itemModelEnabled.equals("X");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemModelEnabledEqualsX ? 0x8L : 0x4L;
            }
        }
        // 0x3 means a new item or a full invalidation; with a null item, the button is disabled
        // and a null description goes to the text adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnTestDetails.setEnabled(itemModelEnabledEqualsX);
            TextViewBindingAdapter.setText(this.btnTestDetails, itemModelTestDescription);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the itemModel id is handled.
        if (BR.itemModel == variableId) {
            setItemModel((TestListResponse.TestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
