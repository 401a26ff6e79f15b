/*
 * Builds the media player binding from an inflated FrameLayout root, wiring the player view, two
 * buttons and an included progress layout. It has no layout variables and evaluates no
 * expressions: executeBindings only clears its dirty flags and forwards to the included binding,
 * and setVariable rejects every id. Invalidation and the pending-work check each cover both this
 * binding and the included progress binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class MediaPlayerBindingImpl extends MediaPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    private long dirtyFlags = -1;

    static {
        // Five slots: 0 is the root, 1 the progress layout included directly in the root, and 2 to
        // 4 the player and the two buttons found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        ViewDataBinding.IncludedLayouts iLayouts = sIncludes;
        iLayouts.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{1},
                new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exoPlayer, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
        sViewsWithIds.put(R.id.btnRetake, 4);
    }

    public MediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to playButton and slot 3 to pauseButton, following the superclass parameter
        // order rather than the id order above.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (PlayerView) bindings[2]
                , (LoadingBinding) bindings[1]
        );
        // Uses the field the superclass constructor has just assigned, so this call has to come
        // after super; it routes the child's rebind requests through this binding.
        setContainedBinding(this.progressBinding);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; the only other bit, 0x1, is set when local field 0
            // changes.
            dirtyFlags = 0x2L;
        }
        // Refreshes the included progress layout as well.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending in the included binding alone, so both are checked.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgressChanged((LoadingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onProgressChanged(LoadingBinding Progress, int fieldId) {
        // Only field id 0, meaning the whole observed object changed, marks this binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because there are no expressions to
            // re-evaluate.
            this.dirtyFlags = 0;
        }
        // The included binding still gets its pending pass, which keeps the progress layout
        // current.
        executeBindingsOn(progressBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is rejected, so setVariable always returns false.
        variableSet = false;
        return variableSet;
    }
}
