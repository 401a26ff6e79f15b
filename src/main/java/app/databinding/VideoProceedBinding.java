/*
 * Ties the video screen's root LinearLayout and its spinner, frame, image and player view to the
 * parent's fields, and stores a ProfileViewModel, without binding any expression. Construction
 * maps the root into a five-slot array, passes slots 1 to 4 upward and calls invalidateAll so a
 * first pass is scheduled. Passes only clear the dirty flag, so the fragment sets up the player,
 * frame and spinner itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binds the pre-boarding video screen. The fragment drives the player and the poster itself.
 */
public class VideoProceedBinding extends FragmentPreBoardingVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * All four views are matched by id: spinnerLanguage to slot 1, main_media_frame to 2,
     * ivComplete to 3 and video_view to 4. This is the order in which the private constructor
     * casts them, so moving an entry would make a cast there throw ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public VideoProceedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0 plus the four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoProceedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Spinner) bindings[1]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[3]
                , (PlayerView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable app.profile.ProfileViewModel value) {
        // Stores into the parent's protected viewModel field without setting a flag;
        // executeBindings never reads it.
        this.viewModel = value;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flag is 1, so this returns true until the
            // scheduled pass sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerLanguage, 1);
        sViewsWithIds.put(R.id.main_media_frame, 2);
        sViewsWithIds.put(R.id.ivComplete, 3);
        sViewsWithIds.put(R.id.video_view, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a ProfileViewModel makes this cast throw ClassCastException;
            // null is stored as is.
            setViewModel((app.profile.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
