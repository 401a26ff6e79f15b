/*
 * Finds a status item's four views by id, keeps the card root from slot 0, and hands the rest to
 * QuestionStatusBinding. The layout declares no variables or observed fields, so setVariable
 * rejects every id and each binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class QuestionStatusItemBinding extends QuestionStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These are slots 1 to 4 of the five-slot array; mapBindings fills each from the view with
        // that id.
        viewIdMap.put(R.id.viewStatus, 1);
        viewIdMap.put(R.id.tvQuestion, 2);
        viewIdMap.put(R.id.tvDuration, 3);
        viewIdMap.put(R.id.ivStatus, 4);
    }

    // views
    private final CardView rootCard;
    private long dirtyFlags = -1;

    public QuestionStatusItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private QuestionStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is image, duration, question, status view, so the slots go in as 4,
        // 3, 2, 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootCard = (CardView) bindings[0];
        // Clears the root's lookup tag now that the view has been found.
        this.rootCard.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id, known or not, is reported as unhandled.
        variableSet = false;
        return variableSet;
    }
}
