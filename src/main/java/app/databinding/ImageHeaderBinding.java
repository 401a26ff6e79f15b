/*
 * Abstract base binding that keeps an image view and its linear container as public fields, which
 * a layout binding subclass fills through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with an image inside a linear container.
 */
public abstract class ImageHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llContainer;

    protected ImageHeaderBinding(Object component, View root, int localFieldCount,
                                 ImageView ivImage, LinearLayout llContainer) {

        // localFieldCount is the number of observable sources the data binding base class tracks
        // for this layout.
        super(component, root, localFieldCount);
        this.ivImage = ivImage;
        this.llContainer = llContainer;
    }
}
