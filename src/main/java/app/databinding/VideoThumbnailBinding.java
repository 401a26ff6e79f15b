/*
 * Binds a video item to a thumbnail card through the inherited CardBinding fields. setModel stores
 * the item and sets a bit. executeBindings then reads the item's subtitle, stream URL and trailer
 * URL and writes them into three text views, formatting the subtitle first. The model is not
 * observed, so changes inside the item show only after another setModel or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class VideoThumbnailBinding extends CardBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new android.util.SparseIntArray();
        // Only three views are id-mapped; the root at 0 and the three bound text views at 1 to 3
        // are found through their binding tags.
        VIEW_IDS.put(com.vallelia.velbeno.R.id.layoutThumbnail, 4);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.ivVideoThumbnail, 5);
        VIEW_IDS.put(com.vallelia.velbeno.R.id.textView16, 6);
    }
    // Bits: 0x1 model, 0x2 full rebind
    private long dirtyFlags = -1L;
    public VideoThumbnailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the three bound text views, then the three id-mapped views at 4
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private VideoThumbnailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing inside the model is observed. Arguments follow the
        // superclass parameter order, so slots 1, 3 and 2 fill the three text views in that order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // Clears the lookup tags of the root and the three bound text views after mapping.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 and the model bit 0x1 together form the 0x3 mask, so either one recomputes
                // all three texts.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to handle.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.discover2.DiscoverContent.VideoItem model = this.mModel;
        java.lang.String trailerUrl = null;
        java.lang.String discoverContentDuration = null;
        java.lang.String discoverContentVideoUrl = null;
        // Example: a change to the model alone leaves 0x1, and 0x1 & 0x3 is nonzero, so all three
        // texts are read and set again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                discoverContentDuration = model.getSubtitle();
                discoverContentVideoUrl = model.getStreamUrl();
                trailerUrl = model.getTrailerUrl();
            }
            // This runs even with a null model, in which case formatDuration is given null.
            discoverContentDuration = com.vallelia.jiocandidate.views.base.CommonUtils.formatDuration(discoverContentDuration);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText gets the formatted subtitle, subtitleText the stream URL and detailText
            // the trailer URL; a null model passes null for both URLs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, discoverContentDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, discoverContentVideoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, trailerUrl);
        }
    }
    @Override
    public void setModel(app.discover2.DiscoverContent.VideoItem Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's property-change listeners before the rebind request.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((app.discover2.DiscoverContent.VideoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
