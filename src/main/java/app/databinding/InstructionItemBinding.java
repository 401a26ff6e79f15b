/*
 * Concrete binding for one list row that copies a model's line number and instruction text into
 * two TextViews. Callers set the model through setModel or setVariable, which mark a dirty bit and
 * request a rebind. executeBindings later takes and clears the dirty mask under the instance lock
 * and pushes the model's two strings to the views. No fields are observed, so onFieldChange never
 * marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class InstructionItemBinding extends DetailBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Bit 0x1 means a new model and 0x2 means a full rebind. Starting at -1 keeps
     * hasPendingBindings true until invalidateAll narrows the mask.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public InstructionItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an array of three slots: the root layout at 0 and the
        // two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private InstructionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared once the views are
        // resolved.
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InstructionLine model = mModel;
        String modelInstructionText = null;
        String modelInstructionLineNo = null;

        // Mask 0x3 makes either a new model or a full rebind refresh both texts. For example,
        // setModel leaves 0x1, and 0x1 & 0x3 is nonzero. A null model leaves both strings null,
        // and that null is passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.instructionText
                    modelInstructionText = model.getInstructionText();
                    // read model.instructionLineNo
                    modelInstructionLineNo = model.getInstructionLineNo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, modelInstructionLineNo);
            TextViewBindingAdapter.setText(this.textView2, modelInstructionText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unrecognised variable id changes nothing and returns false.
        if (BR.model == variableId) {
            setModel((com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
