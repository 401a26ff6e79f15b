/*
 * Concrete binding for the declaration screen. The constructor maps 31 slots, wires the included
 * error layout in as a child binding, and schedules a first pass. Its three variable setters only
 * store the value, and each pass just clears the flags and runs the child binding. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the included binding, so it stays in
 * step with its parent.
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
 * Binds the declaration overview: a header text and an open icon for each declaration
 * (acquaintances, prior association, relieving acceptance), the rows they expand, and an error
 * include. The fragment fills the texts and handles the clicks itself.
 */
public class FragmentGaldeLixDeclarationModuleBinding extends AbstractProfileDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentGaldeLixDeclarationModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root FrameLayout at 0, the icons at 1 to 3, the included binding at 4, the
        // containers at 5 to 12 and the texts at 13 to 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentGaldeLixDeclarationModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TitleTextBinding) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one, so that it is bound together with
        // the parent.
        setContainedBinding(layoutError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable app.candidate.viewmodel2.CandidateProfileViewModel value) {
        // Stores the value without marking anything dirty or requesting a rebind, so setting it
        // refreshes no view.
        this.mViewModel = value;
    }

    @Override
    public void setProfileViewModel(@Nullable app.declaration.AcquaintanceInput value) {
        this.mProfileViewModel = value;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener value) {
        this.mClickListener = value;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also pending when only the included error layout has work queued.
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so a full rebind also refreshes the error layout.
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner, so anything it observes follows this screen's
        // lifecycle.
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout binds no expressions, so a pass only clears the flags and runs the included binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child is bound after the flags are cleared. It runs even though this layout has
        // nothing of its own to bind.
        ViewDataBinding.executeBindingsOn(layoutError);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Declares that the root, slot 0, contains one include, the error layout, whose binding
        // fills slot 4.
        sIncludes.setIncludes(0, new String[] {"layout_error"}, new int[] {4}, new int[] {R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        // The three icons take slots 1 to 3, and their header texts take slots 13, 24 and 25.
        sViewsWithIds.put(R.id.ivAcquaintances, 1);
        sViewsWithIds.put(R.id.ivPriorAssociation, 2);
        sViewsWithIds.put(R.id.ivRelievingAcceptance, 3);
        sViewsWithIds.put(R.id.tvAcquaintances, 13);
        sViewsWithIds.put(R.id.tvPriorAssociation, 24);
        sViewsWithIds.put(R.id.tvRelievingAcceptance, 25);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id is routed to its setter with a cast, so a value of the wrong type throws.
        // Unknown ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((app.candidate.viewmodel2.CandidateProfileViewModel) variable);
        } else if (BR.profileViewModel == variableId) {
            setProfileViewModel((app.declaration.AcquaintanceInput) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
