/*
 * Binds a question item layout whose views are all found by id and exposed through the parent
 * checklist binding. No view reads a variable: executeBindings only clears the dirty flags,
 * onFieldChange ignores every change, and the handler is stored without a rebind. Callers set the
 * handler through setVariable or setHandler and use the view fields directly.
 */
package app.databinding;

import app.assessment.QuestionFragment;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class QuestionItemBinding extends AbstractChecklistBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to its slot in the fourteen-slot array from mapBindings; slot 0 is kept for
        // the root layout.
        viewIdMap.put(R.id.rootLayout, 1);
        viewIdMap.put(R.id.tvSrNo, 2);
        viewIdMap.put(R.id.ivQuestionImage, 3);
        viewIdMap.put(R.id.tvQuestionText, 4);
        viewIdMap.put(R.id.llInfo1, 5);
        viewIdMap.put(R.id.ivInfo1, 6);
        viewIdMap.put(R.id.tvInfo1Txt, 7);
        viewIdMap.put(R.id.llInfo2, 8);
        viewIdMap.put(R.id.ivInfo2, 9);
        viewIdMap.put(R.id.tvInfo2Txt, 10);
        viewIdMap.put(R.id.llBelow, 11);
        viewIdMap.put(R.id.cb_markForReview, 12);
        viewIdMap.put(R.id.tvMoveToSummary, 13);
    }

    /**
     * Starts fully set and is narrowed to 0x1 by invalidateAll in the constructor, so
     * hasPendingBindings stays true until the first pass.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout root;

    public QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields. Views go in the parent's parameter order, not slot
        // order: the first argument is the checkbox from slot 12, then the images from slots 6, 9
        // and 3.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void setHandler(QuestionFragment Handler) {
        // Storing the handler marks nothing dirty and requests no rebind, since no view reads it.
        this.mHandler = Handler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the handler id is accepted; any other id returns false, and a value that is not a
        // QuestionFragment fails the cast.
        if (BR.handler == variableId) {
            setHandler((QuestionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
